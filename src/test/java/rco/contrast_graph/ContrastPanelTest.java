package rco.contrast_graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import rco.Examples;

public class ContrastPanelTest
{
    JFrame frame;

    @After
    public void close() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Shows the RCO in a window and paints its plot, which lays out the frame. */
    ContrastPanel show(JContrastGraphRCO rco) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setContentPane(rco);
            frame.setSize(900, 600);
            frame.setVisible(true);
            frame.validate();
            rco.plotPanel.paintImmediately(rco.plotPanel.getBounds());
        });
        return rco.plotPanel;
    }

    static void mouse(ContrastPanel p, int id, int x) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> p.dispatchEvent(
                new MouseEvent(p, id, 0, 0, x, p.fFrameY + 10, 1, false)));
    }

    /** The X under a pixel, with the sample file's X axis from 0 to 10. */
    static double xAt(ContrastPanel p, int x)
    {
        return (x - p.fFrameX) * 10.0 / p.fFrameWidth;
    }

    /** Drags the bar to 1/n of the frame and checks that the answer box shows the X there. */
    static int dragTo(ContrastPanel p, JContrastGraphRCO rco, int n) throws Exception
    {
        int x = p.fFrameX + p.fFrameWidth / n;
        mouse(p, MouseEvent.MOUSE_DRAGGED, x);
        assertEquals(xAt(p, x), Double.parseDouble(rco.input.getText()), 0.05);
        return x;
    }

    @Test
    public void dragInsideTheFrameReadsEachCurveAtTheBar() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("examples/contrast.xml");
        ContrastPanel p = show(rco);
        int x = dragTo(p, rco, 3);
        for (DrawFunction f : rco.drawFunctions)
        {
            DrawLines line = (DrawLines) f;
            int y = (int) line.getY(xAt(p, x));
            assertEquals(y + " %", line.getCurYValueAsString());
            assertEquals((int) (255 / 100.0 * y), line.getContrast());
        }

        String answer = rco.input.getText();
        mouse(p, MouseEvent.MOUSE_DRAGGED, p.fFrameX - 3);
        assertEquals(answer, rco.input.getText());
        assertEquals(x, p.xOffset);

        // A click without a drag moves the bar too.
        mouse(p, MouseEvent.MOUSE_RELEASED, x + 20);
        assertEquals(x + 20, p.xOffset);
    }

    @Test
    public void dragWithTheFirstCurveUntickedStillReadsTheBarsX() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("src/test/resources/other-ranges.xml");
        dragTo(show(rco), rco, 4);
        // The second curve starts at X 5, right of the bar: no value there.
        assertTrue(((DrawLines) rco.drawFunctions[1]).getContrast() < 0);
    }
}
