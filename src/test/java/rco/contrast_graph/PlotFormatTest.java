/*
 * Checks getFormatted's decimals for spans of 10, 100 and 1 under a German default locale, whose
 * comma would show if the format used the default.
 */
package rco.contrast_graph;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class PlotFormatTest
{
    @Test
    public void decimalsFollowTheSpanAndThePointIsAlwaysADot()
    {
        Locale saved = Locale.getDefault();
        // The finally block restores the saved default, so a failed assertion doesn't leave later
        // tests running under German.
        Locale.setDefault(Locale.GERMANY);
        try
        {
            assertEquals("2.5", PlotFormat.getFormatted(2.5, 10, 0, 2));
            assertEquals("25", PlotFormat.getFormatted(25, 100, 0, 2));
            assertEquals("0.25", PlotFormat.getFormatted(0.25, 1, 0, 2));
        }
        finally
        {
            Locale.setDefault(saved);
        }
    }
}
