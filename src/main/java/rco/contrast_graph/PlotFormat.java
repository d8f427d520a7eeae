package rco.contrast_graph;

import java.util.Locale;

/**
 * Writes plot numbers with as many decimals as a number of significant digits of the axis span
 * needs.
 */
public class PlotFormat
{
    /**
     * For example, with 2 digits, 2.5 on a span of 10 gives "2.5", 25 on a span of 100 gives "25"
     * and 0.25 on a span of 1 gives "0.25". The decimal point is always '.', since the answer
     * box's text is read back with Double.valueOf.
     */
    public static String getFormatted(double value, double max, double min, int digits)
    {
        int decimals = Math.max(0, digits - (int) Math.floor(Math.log10(max - min)));
        return String.format(Locale.ROOT, "%." + decimals + "f", value);
    }
}
