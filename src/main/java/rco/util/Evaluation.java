package rco.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import rco.RCO;

/**
 * Records each user action on the components of an RCO that were named with
 * SoseUtil.setREOComponentName, as one line on standard output: the instance name, the
 * component's name and the value.
 */
public class Evaluation
{
    String instanceName;

    public Evaluation(RCO rco, String instanceName)
    {
        this.instanceName = instanceName;
        attach(rco);
    }

    /**
     * Goes through the container and every nested container, so the components of an RCO held
     * by another RCO are found too.
     */
    void attach(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (SoseUtil.isREOComponentName(c.getName()))
            {
                if (c instanceof JTextField)
                    ((JTextField) c).addActionListener(new Recorder(c));
                else if (c instanceof JComboBox)
                    ((JComboBox) c).addActionListener(new Recorder(c));
                else if (c instanceof AbstractButton)
                    ((AbstractButton) c).addActionListener(new Recorder(c));
            }
            if (c instanceof Container)
                attach((Container) c);
        }
    }

    class Recorder implements ActionListener
    {
        Component component;

        Recorder(Component component)
        {
            this.component = component;
        }

        public void actionPerformed(ActionEvent ae)
        {
            String value;
            if (component instanceof JTextField)
                value = ((JTextField) component).getText();
            else if (component instanceof JComboBox)
                value = String.valueOf(((JComboBox) component).getSelectedItem());
            else if (component instanceof JCheckBox)
                value = ((JCheckBox) component).getText() + " selected="
                        + ((JCheckBox) component).isSelected();
            else
                value = ((AbstractButton) component).getActionCommand();
            System.out.println("Evaluation " + instanceName + " | " + component.getName()
                    + " | " + value);
        }
    }
}
