/*
 * Applet entry point that reads its settings from applet parameters and installs a contrast graph
 * as its content pane on the Swing event thread. init calls loadParameters first, so that
 * createGUI sees the file names, the rconame choice and the evaluation flag.
 */
package rco.contrast_graph;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class ContrastGraphWrapper extends JApplet 
{
  String data = null;
  String tips = null;
  String rconame = null;
  String doEvaluation = null;
  String instancename = null;

  public void init()
  {
    loadParameters();

    if (data == null)
      System.err.println("Error: no initialization file");
      
    try {
      // invokeAndWait blocks init until createGUI has run on the event thread, and an exception
      // thrown during that run ends up in the catch below.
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

  private void createGUI() 
  {
    // Nothing is installed unless rconame is exactly ContrastGraph, and both file paths are the
    // code base text followed by the parameter value.
    if (rconame != null && rconame.equals("ContrastGraph"))
    {
      JContrastGraphRCO rco = new JContrastGraphRCO(getCodeBase()+data, getCodeBase() + tips);
      setContentPane(rco);
      if (doEvaluation != null && doEvaluation.equals("true"))
        rco.enableEvaluation(instancename);
    }
  }

  private void loadParameters()
  {
    data = getParameter("initfile");
    tips = getParameter("tipsfile");
    rconame = getParameter("rconame");
    doEvaluation = getParameter("evaluation");
    instancename = getParameter("instancename");
  }

}
