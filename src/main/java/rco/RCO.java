package rco;

import javax.swing.JPanel;

import rco.util.Evaluation;

/**
 * Base panel of every RCO. The wrappers show it as their content pane and may switch on the
 * evaluation of its user actions.
 */
public class RCO extends JPanel
{
    Evaluation evaluation = null;

    /**
     * Records each user action on this RCO's named components under the given instance name.
     */
    public void enableEvaluation(String instanceName)
    {
        evaluation = new Evaluation(this, instanceName);
    }
}
