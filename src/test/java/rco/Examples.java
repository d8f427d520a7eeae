/*
 * Test helpers that build a contrast graph RCO from a data file plus the example tips file, and
 * search a component tree by name.
 */
package rco;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import rco.contrast_graph.JContrastGraphRCO;

/**
 * Builds the RCOs from the example files as the wrappers do, and finds their named components.
 */
public class Examples
{
    public static String url(String path) throws Exception
    {
        // The RCO constructors take file URLs as strings.
        return new File(path).toURI().toURL().toString();
    }

    public static JContrastGraphRCO contrastGraph(String data) throws Exception
    {
        return new JContrastGraphRCO(url(data), url("examples/tips.xml"));
    }

    public static Component find(Container container, String name)
    {
        for (Component c : container.getComponents())
        {
            if (name.equals(c.getName()))
                return c;
            // The search is depth first, so a match inside an earlier child wins over later
            // siblings. When no component has the name, the result is null.
            Component found = c instanceof Container ? find((Container) c, name) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
