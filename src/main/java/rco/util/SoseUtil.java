package rco.util;

/**
 * Names the components of an RCO so that the evaluation can find them.
 */
public class SoseUtil
{
    /**
     * Marks the names given here, so they differ from the names Swing gives its own inner
     * components.
     */
    static final String REO_PREFIX = "REO:";

    /**
     * For example "Contrast Graph" and "Submit button" give "REO:Contrast Graph:Submit button".
     */
    public static String setREOComponentName(String rcoName, String componentName)
    {
        return REO_PREFIX + rcoName + ":" + componentName;
    }

    static boolean isREOComponentName(String name)
    {
        return name != null && name.startsWith(REO_PREFIX);
    }
}
