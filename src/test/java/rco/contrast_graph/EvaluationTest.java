/*
 * Switches on evaluation for a contrast graph RCO and captures standard output. Then it checks
 * that a check box click, a submit, a combo box change and a click on Swing's arrow button give
 * exactly four lines, in this order.
 */
package rco.contrast_graph;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

import rco.Examples;

public class EvaluationTest
{
    /**
     * Kept so that restore can put back the real stream after each test, even one that fails.
     */
    PrintStream stdout = System.out;

    @After
    public void restore()
    {
        System.setOut(stdout);
    }

    @Test
    public void recordsEachActionOnNamedComponentsUnderTheInstanceName() throws Exception
    {
        JContrastGraphRCO rco = Examples.contrastGraph("examples/contrast.xml");
        rco.enableEvaluation("t1");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Evaluation prints with System.out.println, so every line after this point lands in the
        // buffer.
        System.setOut(new PrintStream(out, true));

        ((JCheckBox) rco.checkBoxes.get(0)).doClick();
        // One submit gives two lines, one from the submit button and one from the answer box, as
        // the expected array shows.
        JContrastGraphRCOTest.submit(rco, "5");
        JComboBox tips = (JComboBox) Examples.find(rco, "REO:Info Panel:Selection combo box");
        tips.setSelectedIndex(1);
        // Swing's own arrow button inside the combo box has no name from the RCO.
        ((JButton) tips.getComponent(0)).doClick();

        // The arrow button's click adds no line, since its name lacks the REO prefix. Splitting on
        // the platform line separator matches what println writes.
        assertArrayEquals(new String[] {
                "Evaluation t1 | REO:Contrast Graph:Checkbox"
                        + " | 66 S Biphasic Shock Wave (150% DFT) selected=false",
                "Evaluation t1 | REO:Contrast Graph:Submit button | submit",
                "Evaluation t1 | REO:Contrast Graph:Input text field | 5",
                "Evaluation t1 | REO:Info Panel:Selection combo box | Drag bar" },
                out.toString().split(System.lineSeparator()));
    }
}
