package rco;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the browser's applet host (its Java plug-in), which is not to be had here. It does
 * the host's part and no more: it answers getParameter and getCodeBase, calls init() and start()
 * off the event thread and shows the applet in a window.
 *
 * Usage: java rco.AppletHost APPLET_CLASS [name=value ...]. The code base is the current
 * directory, so data files named in the parameters are read from there.
 */
public class AppletHost implements AppletStub
{
    Map<String, String> parameters = new HashMap<String, String>();
    URL codeBase;

    public static void main(String[] args) throws Exception
    {
        final Applet applet = start(args, new File(".").getCanonicalFile().toURI().toURL());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame(applet.getClass().getSimpleName());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(applet);
                frame.setSize(900, 600);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Creates the applet named by args[0], hands it the parameters that follow and the code base,
     * and calls init() then start() on the calling thread.
     */
    public static Applet start(String[] args, URL codeBase) throws Exception
    {
        AppletHost host = new AppletHost();
        host.codeBase = codeBase;
        for (int i = 1; i < args.length; i++)
        {
            int eq = args[i].indexOf('=');
            host.parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        applet.setStub(host);
        applet.init();
        applet.start();
        return applet;
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
