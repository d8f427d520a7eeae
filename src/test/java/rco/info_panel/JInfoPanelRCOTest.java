/*
 * Builds info panels from the example tips file and from a file that is not there, and checks the
 * text shown for the chosen term.
 */
package rco.info_panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import rco.Examples;

public class JInfoPanelRCOTest
{
    @Test
    public void showsTheTextOfTheChosenTerm() throws Exception
    {
        JInfoPanelRCO rco = new JInfoPanelRCO(Examples.url("examples/tips.xml"));
        assertTrue(rco.infoText.getText().startsWith("Each curve shows"));

        ((JComboBox) rco.getComponent(0)).setSelectedIndex(2);
        assertTrue(rco.infoText.getText().startsWith("The bar's position"));
    }

    @Test
    public void aFileThatCannotBeReadLeavesThePanelEmpty() throws Exception
    {
        // An unreadable file throws nothing here and leaves the combo box and the text empty.
        JInfoPanelRCO rco = new JInfoPanelRCO(Examples.url("examples/missing.xml"));
        assertEquals(0, ((JComboBox) rco.getComponent(0)).getItemCount());
        assertEquals("", rco.infoText.getText());
    }
}
