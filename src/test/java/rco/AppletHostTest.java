/*
 * Checks, through AppletHost.start, that each wrapper applet puts its own RCO in its content pane
 * only when the rconame parameter names that RCO. Given the other RCO's name, the content pane is
 * no RCO at all.
 */
package rco;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import javax.swing.JApplet;

import org.junit.Test;

import rco.contrast_graph.JContrastGraphRCO;
import rco.info_panel.JInfoPanelRCO;

public class AppletHostTest
{
    Object contentPane(String... args) throws Exception
    {
        // The examples directory serves as the code base, so the file names given in the initfile,
        // tipsfile and configfile parameters are looked up there.
        URL examples = new File("examples").getCanonicalFile().toURI().toURL();
        // start runs init() and start() on the test thread, so the content pane is built by the
        // time it returns.
        return ((JApplet) AppletHost.start(args, examples)).getContentPane();
    }

    @Test
    public void contrastGraphWrapperBuildsItsRcoOnlyForItsName() throws Exception
    {
        String wrapper = "rco.contrast_graph.ContrastGraphWrapper";
        assertTrue(contentPane(wrapper, "rconame=ContrastGraph", "initfile=contrast.xml",
                "tipsfile=tips.xml") instanceof JContrastGraphRCO);
        assertFalse(contentPane(wrapper, "rconame=InfoPanel", "initfile=contrast.xml",
                "tipsfile=tips.xml") instanceof RCO);
    }

    @Test
    public void infoWrapperBuildsItsRcoOnlyForItsName() throws Exception
    {
        String wrapper = "rco.info_panel.InfoWrapper";
        assertTrue(contentPane(wrapper, "rconame=InfoPanel", "configfile=tips.xml")
                instanceof JInfoPanelRCO);
        assertFalse(contentPane(wrapper, "rconame=ContrastGraph", "configfile=tips.xml")
                instanceof RCO);
    }
}
