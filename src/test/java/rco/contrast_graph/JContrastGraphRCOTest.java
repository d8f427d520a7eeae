/*
 * Drives contrast graph RCOs built from two data files through their answer box, submit button and
 * curve check boxes. It checks the feedback text, which curves are enabled and the colour of a
 * fifth feature.
 */
package rco.contrast_graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Test;

import rco.Examples;
import rco.util.SoseUtil;

public class JContrastGraphRCOTest
{
    /**
     * Shared with EvaluationTest: it types the answer, clicks the button found by its REO name and
     * returns the feedback text.
     */
    static String submit(JContrastGraphRCO rco, String answer)
    {
        rco.input.setText(answer);
        ((JButton) Examples.find(rco, SoseUtil.setREOComponentName(
                JContrastGraphRCO.RCO_NAME, "Submit button"))).doClick();
        return rco.feedback.getText();
    }

    @Test
    public void submitGivesFeedbackForEachKindOfAnswer() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("examples/contrast.xml");
        assertEquals("Nothing was entered.  Please try again.", submit(rco, ""));
        assertEquals("abc is not a valid answer.  Please try again.", submit(rco, "abc"));
        // For contrast.xml, 10.5 lies outside the range, while 10 lies inside it and is the right
        // answer.
        assertTrue(submit(rco, "10.5").startsWith("10.5 is outside the valid range of 0.0"));
        assertEquals("Good Shock Choice!", submit(rco, "10"));

        // With the other file's ranges, 5 is a valid but wrong answer and 2.5 is the right one.
        JContrastGraphRCO other = Examples.contrastGraph("src/test/resources/other-ranges.xml");
        assertEquals("Your answer was 5. Sorry, your answer is incorrect.", submit(other, "5"));
        assertEquals("Your answer is correct!", submit(other, "2.5"));
    }

    @Test
    public void checkBoxTogglesItsCurve() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("examples/contrast.xml");
        JCheckBox second = (JCheckBox) rco.checkBoxes.get(1);
        // Unticking the second box disables only its curve, and a second click turns it back on.
        second.doClick();
        assertFalse(rco.drawFunctions[1].isEnabled());
        assertTrue(rco.drawFunctions[0].isEnabled());
        second.doClick();
        assertTrue(rco.drawFunctions[1].isEnabled());
    }

    @Test
    public void aFifthFeatureTakesTheFirstColourAgain() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("src/test/resources/other-ranges.xml");
        // The other file has five features, so the fifth check box and its curve both take black
        // again, the first colour.
        assertEquals(5, rco.checkBoxes.size());
        assertEquals(Color.black, ((JCheckBox) rco.checkBoxes.get(4)).getForeground());
        assertEquals(Color.black, rco.drawFunctions[4].getColor());
    }
}
