/*
 * An applet that reads its page parameters and, when rconame is "InfoPanel", shows an info panel
 * whose data comes from configfile resolved against the code base.
 */
package rco.info_panel;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class InfoWrapper extends JApplet {
	String rconame = null;
	String configfile = null;
	String doEvaluation = null;
	String instancename = null;

	public void init() {
		// Parameters are read before the GUI task runs because createGUI depends on the fields
		// they set.
		loadParameters();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					createGUI();
				}
			});
		} catch (Exception e) {
			System.err.println("createGUI didn't successfully complete");
			e.printStackTrace();
		}
	}

	private void createGUI() {
		if (rconame != null && rconame.equals("InfoPanel")) {
			JInfoPanelRCO rco = new JInfoPanelRCO(this.getCodeBase()+configfile);
			this.setContentPane(rco);
			if (doEvaluation != null) {
				// Evaluation is turned on only for the exact value "true", and uses instancename.
				if (doEvaluation.equals("true")) {
					rco.enableEvaluation(instancename);
				}
			}
		}
	}

	private void loadParameters() {
		rconame = getParameter("rconame");
		configfile = getParameter("configfile");
		doEvaluation = getParameter("evaluation");
		instancename = getParameter("instancename");
	}
}
