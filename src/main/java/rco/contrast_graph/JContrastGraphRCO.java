/*
 * Builds a Swing panel that plots line features read from an XML document at a URL, lets the user
 * show or hide each line with a checkbox, and grades a typed number against configured ranges. The
 * constructor does all setup in one pass: it builds the tips column and a hidden feedback frame,
 * parses the XML in two passes over the root's children, turns each Feature into a DrawLines with
 * its colour, checkbox and point data, and lays out header, legend, ContrastPanel and answer row
 * in a GridBagLayout. After construction two listeners drive the state. itemStateChanged copies
 * checkbox states onto the draw functions by shared index. actionPerformed parses the input,
 * notifies the field's own listeners and writes feedback, using fields the constructor filled.
 */
package rco.contrast_graph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.NonValidator;
import net.n3.nanoxml.StdXMLBuilder;
import net.n3.nanoxml.StdXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLEntityResolver;

import rco.RCO;
import rco.info_panel.JInfoPanelRCO;
import rco.util.Evaluation;
import rco.util.SoseUtil;

/** The ContrastGraph visualization renders a set of curves (lines)
 *  on a set of X-Y coordinates. The visibility of these curves can be
 *  toggled using checkboxes corresponding to the curves.
 *
 *  There is also a text field for entering an X-value, which is checked
 *  against the valid ranges. The data is read in from an XML
 *  file. A sample of such file is given below:
 *
 *<!DOCTYPE ContrastGraph [
 *    <!ELEMENT ContrastGraph (Header, Instructions, CorrectAnswerFeedback, IncorrectAnswerFeedback, AnswerUnits, XAxisLabel, YAxisLabel, XAxisMin, XAxisMax, YAxisMin, YAxisMax, XAxisTickMarks, YAxisTickMarks, XAxisUnits, YAxisUnits, ValidRange+, Feature+)>
 *        <!ELEMENT Header (#PCDATA)>
 *
 *        <!ELEMENT Instructions (#PCDATA)>
 *		  <!ELEMENT CorrectAnswerFeedback (#PCDATA)>
 *		  <!ELEMENT IncorrectAnswerFeedback (#PCDATA)>
 *		  <!ELEMENT AnswerUnits (#PCDATA)>
 *
 *		  <!ELEMENT XAxisLabel (#PCDATA)>
 *		  <!ELEMENT YAxisLabel (#PCDATA)>
 *        <!ELEMENT XAxisMin (#PCDATA)>
 *        <!ELEMENT XAxisMax (#PCDATA)>
 *        <!ELEMENT YAxisMin (#PCDATA)>
 *        <!ELEMENT YAxisMax (#PCDATA)>
 *        <!ELEMENT XAxisTickMarks (#PCDATA)>
 *        <!ELEMENT YAxisTickMarks (#PCDATA)>
 *        <!ELEMENT XAxisUnits (#PCDATA)>
 *        <!ELEMENT YAxisUnits (#PCDATA)>
 *        <!ELEMENT ValidRange (#PCDATA)>
 *        <!ELEMENT Feature (Name, Selected, XValues, YValues)>
 *            <!ELEMENT Name (#PCDATA)>
 *            <!ELEMENT Selected (#PCDATA)>
 *            <!ELEMENT XValues (#PCDATA)>
 *            <!ELEMENT YValues (#PCDATA)>
 *]>
 *
 *<ContrastGraph>
 *    <Header>Defibrillation Shock - Test Critical Shock Strength</Header>
 *    <Instructions>Enter the success probability (%) for the selected shock from the test results:</Instructions>
 *    <CorrectAnswerFeedback>Good Shock Choice!</CorrectAnswerFeedback>
 *    <IncorrectAnswerFeedback>Shock Choice resulted in poor success probability!</IncorrectAnswerFeedback>
 *    <AnswerUnits>%</AnswerUnits>
 *    <XAxisLabel>Shock Waveform per Phase Characteristal Height</XAxisLabel>
 *    <YAxisLabel>Success Probability</YAxisLabel>
 *    <XAxisMin>0.0</XAxisMin>
 *    <XAxisMax>10.0</XAxisMax>
 *    <YAxisMin>0.0</YAxisMin>
 *    <YAxisMax>100.0</YAxisMax>
 *    <XAxisTickMarks>6</XAxisTickMarks>
 *    <YAxisTickMarks>5</YAxisTickMarks>
 *    <XAxisUnits>A</XAxisUnits>
 *    <YAxisUnits>%</YAxisUnits>
 *    <ValidRange>0.0,100.0</ValidRange>
 *    <ValidRange>80.0,90.0</ValidRange>
 *    <Feature>
 *        <Name>66 S Biphasic Shock Wave (150% DFT)</Name>
 *        <Selected>yes</Selected>
 *        <XValues>0.0,8.0,10.0</XValues>
 *        <YValues>0.0,100.0,100.0</YValues>
 *    </Feature>
 *    <Feature>
 *        <Name>double exponential</Name>
 *        <Selected>yes</Selected>
 *        <XValues>0.0,2.5,10.0</XValues>
 *        <YValues>0.0,50.0,100.0</YValues>
 *    </Feature>
 *    <Feature>
 *        <Name>truncated exponential</Name>
 *        <Selected>yes</Selected>
 *        <XValues>0.0,5.0,10.0</XValues>
 *        <YValues>0.0,0.0,100.0</YValues>
 *    </Feature>
 *    <Feature>
 *        <Name>ramped truncated exponential</Name>
 *        <Selected>yes</Selected>
 *        <XValues>0.0,7.0,10.0</XValues>
 *        <YValues>0.0,33.0,100.0</YValues>
 *    </Feature>
 *</ContrastGraph>
 *
 */
public class JContrastGraphRCO extends RCO
        implements ActionListener, ItemListener {
    /**
     * Base name passed, together with a part label, to SoseUtil.setREOComponentName when naming
     * the checkbox, the text field and the submit button.
     */
    static final String RCO_NAME = "Contrast Graph";
    /**
     * Shared by every call of the private add helper on leftPanel. GridBagLayout.setConstraints
     * stores a copy, so reusing one object is valid, but fill and anchor set before one call
     * persist into later calls until reassigned.
     */
    GridBagLayout gbl = null;
    GridBagConstraints gbc = null;
    ContrastPanel plotPanel = null;
    /**
     * leftPanel holds the graph column in a grid; rightPanel stacks the tips panel above the
     * feedback row.
     */
    JPanel leftPanel = null, rightPanel = null;
    /**
     * Raw text from the XML's single-valued elements. Each stays null until the second reading
     * pass meets its element, and a repeated element overwrites the earlier one.
     */
    String headerStr = null, instructions = null,
            plotXLabel = null, plotYLabel = null,
            xMinStr = null, xMaxStr = null, yMinStr = null, yMaxStr = null,
            xScaleMarkers = null, yScaleMarkers = null, xUnits = null, yUnits = null;
    /**
     * Parallel arrays indexed by the order of Feature elements in the document and sized in the
     * first pass; a Feature lacking one of its children leaves that slot null.
     */
    String[] featureNames = null;
    String[] initiallyActive = null;
    String[] xValues = null;
    String[] yValues = null;
    /**
     * Defaults that stay in use when the XML omits the element or it has no content.
     */
    String correctText = "Your answer is correct!";
    String incorrectText = "Sorry, your answer is incorrect.";
    String answerUnits = "";
    JInternalFrame jif;
    JTextArea feedback;
    JTextField input;
    /**
     * Axis bounds parsed from the min and max strings; actionPerformed also uses the X pair to
     * bound accepted answers.
     */
    double yCoordMin, yCoordMax, xCoordMin, xCoordMax;
    /**
     * One row per ValidRange as {low, high}, both ends inclusive when checked.
     */
    double[][] answerRanges;
    /**
     * Holds the JCheckBox objects in feature order, so position i belongs to drawFunctions[i].
     */
    ArrayList checkBoxes = new ArrayList();
    DrawFunction[] drawFunctions;
    /**
     * Four colours, reused cyclically by feature index.
     */
    Color[] plotColors = {Color.black, Color.blue, Color.red, Color.green};
    Evaluation reo = null;

    /**
     * Creates a ContrastGraph RCO
     * @param data URL of the XML input file that contains data to be used in the visualization
     * @param tips tips to display to the user in a JInfoPanelRCO
     */
    public JContrastGraphRCO(String data, String tips) {
        setLayout(new BorderLayout());
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        leftPanel = new JPanel(gbl);
        leftPanel.setBackground(Color.white);
        rightPanel = new JPanel();
        rightPanel.setBackground(Color.white);
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS)); // Y_AXIS

        JInfoPanelRCO tipsPanel = new JInfoPanelRCO(tips);
        JPanel feedbackPanel = new JPanel();
        feedbackPanel.setBackground(Color.white);
        feedbackPanel.setLayout(new BoxLayout(feedbackPanel, BoxLayout.X_AXIS));
        // A 200-pixel vertical strut in an X-axis box keeps the feedback row at least that tall
        // even while the frame inside it is hidden.
        feedbackPanel.add(Box.createVerticalStrut(200));
        jif = new JInternalFrame("Feedback", false);
        // Stays hidden until the first submit; actionPerformed makes it visible before any check,
        // so every outcome is shown.
        jif.setVisible(false);
        jif.setClosable(false);
        jif.setMaximizable(false);
        jif.setResizable(false);
        jif.setBackground(Color.white);
        jif.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8), BorderFactory.createLineBorder(Color.black, 1)));
        // Twenty columns wide with word wrapping, so long feedback text breaks between words
        // instead of scrolling sideways.
        feedback = new JTextArea(0, 20);
        feedback.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        feedback.append("Feedback on your answer will appear here.");
        feedback.setEditable(false);
        feedback.setLineWrap(true);
        feedback.setWrapStyleWord(true);
        JScrollPane fjsp = new JScrollPane(feedback);
        fjsp.setBackground(Color.white);
        Container contentPane = jif.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(fjsp, BorderLayout.CENTER);
        rightPanel.add(tipsPanel);
        feedbackPanel.add(jif);
        rightPanel.add(feedbackPanel);
        setOpaque(true);
        setBackground(Color.white);

        // The URL is opened as a stream and wrapped in a BufferedReader, which then feeds
        // nanoxml's StdXMLReader.
        URL url = null;
        InputStream is = null;
        try {
            url = new URL(data);
        } catch (MalformedURLException mue) {
            System.err.println("Unable to create URL from: " + data);
            mue.printStackTrace();
        }
        BufferedReader br = null;
        try {
            is = url.openStream();
            br = new BufferedReader(new InputStreamReader(is));
        } catch (IOException ioe) {
            System.err.println("Unable to open input stream from: " + url);
            ioe.printStackTrace();
        }

        IXMLParser parser = null;
        try {
            parser = new StdXMLParser();
            IXMLReader reader = new StdXMLReader(br);
            parser.setReader(reader);
            parser.setBuilder(new StdXMLBuilder());
            parser.setResolver(new XMLEntityResolver());
            // NonValidator means the DTD is not enforced, so elements may be missing or out of
            // order; the reading loops below match elements by name rather than position.
            parser.setValidator(new NonValidator());
        } catch (Exception e) {
            System.err.println("Unable to create XML parser");
            e.printStackTrace();
        }

        IXMLElement root = null;
        try {
            root = (IXMLElement) parser.parse();
            // The reader is closed once parse has returned the document tree; everything after
            // this works from root.
            br.close();
        } catch (Exception e) {
            System.err.println("Unable to parse file: " + data);
            e.printStackTrace();
        }

        // Only direct children of the root are inspected here; the children of each Feature are
        // walked one level further down in the second pass.
        Vector rootVector = root.getChildren();
        int numFeatures = 0;
        int numValidRanges = 0;
        // count features and valid ranges first so the arrays can be sized
        for (int rootIdx = 0; rootIdx < rootVector.size(); rootIdx++) {
            XMLElement e = (XMLElement) rootVector.elementAt(rootIdx);
            if (e.getName().equals("Feature")) {
                numFeatures++;
            }
            if (e.getName().equals("ValidRange")) {
                numValidRanges++;
            }
        }

        // Arrays get exactly the counted lengths, so the second pass can index them without
        // growing; a document with no Feature gives empty arrays and no lines.
        drawFunctions = new DrawFunction[numFeatures];
        featureNames = new String[numFeatures];
        initiallyActive = new String[numFeatures];
        xValues = new String[numFeatures];
        yValues = new String[numFeatures];
        answerRanges = new double[numValidRanges][2];

        // Both indexes start at -1 and are incremented before use, so the first ValidRange and the
        // first Feature land in slot 0. A ValidRange advances its index even when its content is
        // skipped, which keeps rows aligned with document order.
        int featureIdx = -1, rangeIdx = -1;

        for (int rootIdx = 0; rootIdx < rootVector.size(); rootIdx++) {
            XMLElement e = (XMLElement) rootVector.elementAt(rootIdx);
            // Elements with other names fall through every branch and are ignored; an element
            // whose content is null keeps the field's current value.
            if (e.getName().equals("Header")) {
                String s = e.getContent();
                if (s != null) {
                    headerStr = s;
                }
            } else if (e.getName().equals("Instructions")) {
                String s = e.getContent();
                if (s != null) {
                    instructions = s;
                }
            } else if (e.getName().equals("CorrectAnswerFeedback")) {
                String s = e.getContent();
                if (s != null) {
                    correctText = s;
                }
            } else if (e.getName().equals("IncorrectAnswerFeedback")) {
                String s = e.getContent();
                if (s != null) {
                    incorrectText = s;
                }
            } else if (e.getName().equals("AnswerUnits")) {
                String s = e.getContent();
                if (s != null) {
                    answerUnits = s;
                }
            } else if (e.getName().equals("XAxisLabel")) {
                String s = e.getContent();
                if (s != null) {
                    plotXLabel = s;
                }
            } else if (e.getName().equals("YAxisLabel")) {
                String s = e.getContent();
                if (s != null) {
                    plotYLabel = s;
                }
            } else if (e.getName().equals("XAxisMin")) {
                String s = e.getContent();
                if (s != null) {
                    xMinStr = s;
                }
            } else if (e.getName().equals("XAxisMax")) {
                String s = e.getContent();
                if (s != null) {
                    xMaxStr = s;
                }
            } else if (e.getName().equals("YAxisMin")) {
                String s = e.getContent();
                if (s != null) {
                    yMinStr = s;
                }
            } else if (e.getName().equals("YAxisMax")) {
                String s = e.getContent();
                if (s != null) {
                    yMaxStr = s;
                }
            } else if (e.getName().equals("XAxisTickMarks")) {
                String s = e.getContent();
                if (s != null) {
                    xScaleMarkers = s;
                }
            } else if (e.getName().equals("YAxisTickMarks")) {
                String s = e.getContent();
                if (s != null) {
                    yScaleMarkers = s;
                }
            } else if (e.getName().equals("XAxisUnits")) {
                String s = e.getContent();
                if (s != null) {
                    xUnits = s;
                }
            } else if (e.getName().equals("YAxisUnits")) {
                String s = e.getContent();
                if (s != null) {
                    yUnits = s;
                }
            } else if (e.getName().equals("ValidRange")) {
                rangeIdx++;
                String s = e.getContent();
                if (s != null) {
                    // Content must split on commas into exactly two numbers, so "80.0,90.0" gives
                    // the row {80.0, 90.0}. Any other token count, or a token that is not a
                    // number, leaves the row at its initial 0.0, 0.0, because both values are
                    // stored only after both parse.
                    StringTokenizer st = new StringTokenizer(s, ",");
                    int numTokens = st.countTokens();
                    if (numTokens == 2) {
                        try {
                            double loVal = Double.valueOf(st.nextToken()).doubleValue();
                            double hiVal = Double.valueOf(st.nextToken()).doubleValue();
                            answerRanges[rangeIdx][0] = loVal;
                            answerRanges[rangeIdx][1] = hiVal;
                        } catch (NumberFormatException e2) {
                            // nothing
                        }
                    }
                }
            } else if (e.getName().equals("Feature")) {
                featureIdx++;
                Vector featureChildren = e.getChildren();
                // Child order inside a Feature does not matter, and a later duplicate child
                // overwrites the earlier one.
                for (int childIdx = 0; childIdx < featureChildren.size(); childIdx++) {
                    XMLElement child = (XMLElement) featureChildren.elementAt(childIdx);

                    if (child.getName().equals("Name")) {
                        featureNames[featureIdx] = child.getContent();
                    } else if (child.getName().equals("Selected")) {
                        initiallyActive[featureIdx] = child.getContent();
                    } else if (child.getName().equals("XValues")) {
                        xValues[featureIdx] = child.getContent();
                    } else if (child.getName().equals("YValues")) {
                        yValues[featureIdx] = child.getContent();
                    }
                }
            }
        } // end for loop for reading XML into local variables

        JPanel headerPanel = new JPanel();
        headerPanel.setBackground(Color.white);
        // A null header string gives an empty label.
        JLabel header = new JLabel(headerStr);
        header.setFont(new Font(null, Font.BOLD, 16));
        header.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        headerPanel.add(header);
        gbc.anchor = GridBagConstraints.WEST;
        // Row 0 of the left grid; weightx 100 with weighty 0 lets the header stretch horizontally
        // only.
        add(leftPanel, headerPanel, gbl, gbc, 0, 0, 1, 1, 100, 0);

        // Parsing stops at the first bound that throws NumberFormatException; the bounds not yet
        // assigned keep their earlier value, 0.0 by default.
        try {
            xCoordMin = Double.valueOf(xMinStr).doubleValue();
            xCoordMax = Double.valueOf(xMaxStr).doubleValue();
            yCoordMin = Double.valueOf(yMinStr).doubleValue();
            yCoordMax = Double.valueOf(yMaxStr).doubleValue();
        } catch (NumberFormatException nfe) {
            System.err.println("Error with coordinate endpoints for X or Y axis");
        }

        // Five tick marks per axis is the default. Both counts parse in one try, so a valid X
        // count followed by a bad Y count keeps X and leaves Y at 5: "6" and "x" give 6 and 5.
        int numXScaleMarkers = 5, numYScaleMarkers = 5;
        try {
            numXScaleMarkers = Integer.valueOf(xScaleMarkers).intValue();
            numYScaleMarkers = Integer.valueOf(yScaleMarkers).intValue();
        } catch (NumberFormatException nfe) {
            // nothing
        }

        // make a legend panel
        JPanel legendPanel = new JPanel();
        legendPanel.setBackground(Color.white);
        legendPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8), BorderFactory.createLineBorder(Color.black, 1)));
        legendPanel.add(new JLabel("Features displayed: "));

        for (int index = 0; index < numFeatures; index++) {
            // Layout handed to setParameters: row 0 holds the Y values, row 1 the X values, row 2
            // the slopes.
            double[][] plotData = new double[3][];
            DrawLines dl = new DrawLines();
            drawFunctions[index] = dl;
            drawFunctions[index].setXUnits(xUnits);
            drawFunctions[index].setYUnits(yUnits);

            JCheckBox jcb = new JCheckBox(featureNames[index]);
            jcb.setBackground(Color.white);
            // The checkbox and its line (set below) take the same colour by feature index, so the
            // legend matches the plot. The colours repeat from the first after the fourth feature.
            jcb.setForeground(plotColors[index % plotColors.length]);
            jcb.setName(SoseUtil.setREOComponentName(RCO_NAME, "Checkbox"));
            dl.setTitle(featureNames[index]);

            // Only the exact string "yes" starts a feature shown; any other value, such as "Yes"
            // or "true", leaves the checkbox unselected and the line disabled.
            if (initiallyActive[index].equals("yes")) {
                jcb.setSelected(true);
            } else {
                drawFunctions[index].setEnabled(false);
            }

            // The listener is attached after setSelected, so the initial selection does not fire
            // itemStateChanged.
            jcb.addItemListener(this);
            legendPanel.add(jcb);
            // The position in checkBoxes must equal the index in drawFunctions, because
            // itemStateChanged pairs them by index.
            checkBoxes.add(jcb);
            drawFunctions[index].setColor(plotColors[index % plotColors.length]);

            // add x coords for each line
            StringTokenizer xst = new StringTokenizer(xValues[index], ",");
            // Array length comes from the token count, and StringTokenizer drops empty tokens, so
            // "1,,2" gives two values. A token that fails to parse leaves its slot at 0.0, but
            // xIndex still advances and later values keep their positions.
            int numXTokens = xst.countTokens();
            int xIndex = 0;
            double[] x = new double[numXTokens];

            while (xst.hasMoreTokens()) {
                try {
                    x[xIndex] = Double.valueOf(xst.nextToken()).doubleValue();
                } catch (NumberFormatException nfe) {
                    System.err.println("Error in X-values for feature: " + (index + 1));
                    nfe.printStackTrace();
                }
                xIndex++;
            }

            plotData[1] = x;

            // add y coords for each line
            StringTokenizer yst = new StringTokenizer(yValues[index], ",");
            // Same rules as the X values: one slot per non-empty token, and a bad token stays 0.0
            // without shifting the others.
            int numYTokens = yst.countTokens();
            int yIndex = 0;
            double[] y = new double[numYTokens];
            while (yst.hasMoreTokens()) {
                try {
                    y[yIndex] = Double.valueOf(yst.nextToken()).doubleValue();
                } catch (NumberFormatException nfe) {
                    System.err.println("Error in Y-values for feature: " + (index + 1));
                    nfe.printStackTrace();
                }
                yIndex++;
            }

            plotData[0] = y;

            // add slopes between consecutive points for each line
            double[] s = new double[numXTokens];
            // Slope i belongs to the segment from point i to point i+1, and the array has one slot
            // per point, so the last slot stays 0.0. For X 0,8,10 and Y 0,100,100 this gives 12.5,
            // 0.0, 0.0.
            for (int i = 1; i < numXTokens; i++) {
                s[i - 1] = (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            }

            plotData[2] = s;
            dl.setParameters(null, plotData);
        } // end outer for (creation of DrawFunction objects for the lines to be plotted)

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        // Row 1 holds the legend; fill NONE keeps it at its preferred size, anchored to the west
        // edge.
        add(leftPanel, legendPanel, gbl, gbc, 0, 1, 1, 1, 100, 0);

        // Receives the same drawFunctions array whose enabled flags itemStateChanged later sets.
        plotPanel = new ContrastPanel(yCoordMin, yCoordMax, xCoordMin, xCoordMax,
                numXScaleMarkers, numYScaleMarkers, drawFunctions);
        // Units are appended in parentheses, so "Success Probability" with "%" becomes "Success
        // Probability (%)".
        if (xUnits != null) {
            plotXLabel = plotXLabel + " (" + xUnits + ")";
        }

        if (yUnits != null) {
            plotYLabel = plotYLabel + " (" + yUnits + ")";
        }

        plotPanel.setXLabel(plotXLabel);
        plotPanel.setYLabel(plotYLabel);
        plotPanel.setBackground(Color.white);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        // The plot spans rows 2 and 3 and is the only component with a nonzero weighty, so it
        // takes all extra vertical space; fill BOTH lets it grow in both directions.
        add(leftPanel, plotPanel, gbl, gbc, 0, 2, 1, 2, 100, 100);

        JPanel answerPanel = new JPanel();
        answerPanel.setBackground(Color.white);
        // Wrapping the text in html tags makes JLabel render it as HTML, so markup in Instructions
        // or AnswerUnits is interpreted rather than shown literally.
        JLabel answerLabel = new JLabel("<html>" + instructions + "</html>");
        JLabel unitsLabel = new JLabel("<html>" + answerUnits + "</html>");
        input = new JTextField(8);
        input.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createLoweredBevelBorder()));
        input.setName(SoseUtil.setREOComponentName(RCO_NAME, "Input text field"));
        // The plot panel gets the same field that the submit handler reads.
        plotPanel.setInputBox(input);
        JButton submit = new JButton("Submit");
        submit.addActionListener(this);
        // actionPerformed matches this exact command string; changing one without the other stops
        // answers from being graded.
        submit.setActionCommand("submit");
        submit.setName(SoseUtil.setREOComponentName(RCO_NAME, "Submit button"));
        answerPanel.add(answerLabel);
        answerPanel.add(input);
        answerPanel.add(unitsLabel);
        answerPanel.add(submit);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        // Row 4 places the answer row below the two rows the plot occupies.
        add(leftPanel, answerPanel, gbl, gbc, 0, 4, 1, 1, 100, 0);

        // The left grid takes the center and the tips and feedback column sits on the east side.
        add(leftPanel, BorderLayout.CENTER);
        add(rightPanel, BorderLayout.EAST);
    }

    /**
     * Places comp in cont at grid cell (x, y), spanning w by h cells with the given weights, by
     * writing into the shared gbc. Fill and anchor are left as the caller last set them, and
     * setConstraints copies gbc, so later changes do not affect components already added.
     */
    private void add(Container cont, Component comp, GridBagLayout gbl, GridBagConstraints gbc,
                     int x, int y, int w, int h, int wx, int wy) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbl.setConstraints(comp, gbc);
        cont.add(comp);
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Every line is resynced from its checkbox, not only the one that changed. This relies on
        // checkBoxes and drawFunctions sharing the same index order.
        for (int i = 0; i < checkBoxes.size(); i++) {
            JCheckBox jcb = (JCheckBox) checkBoxes.get(i);
            if (jcb.isSelected()) {
                drawFunctions[i].setEnabled(true);
            } else {
                drawFunctions[i].setEnabled(false);
            }
        }
        // Repaint so the plot reflects the new enabled flags; setEnabled on the draw functions is
        // not followed by any redraw here.
        plotPanel.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Only the submit button's command is handled; any other action event is ignored.
        if ("submit".equals(ae.getActionCommand())) {
            jif.setVisible(true);
            String answer = input.getText();
            // An empty field is rejected before parsing, so the retry message differs from the one
            // for non-numeric text.
            if ((answer == null) || (answer.equals(""))) {
                feedback.setText("Nothing was entered.  Please try again.");
                return;
            }
            double answerAsDouble = 0.0;
            try {
                // Double.valueOf trims surrounding whitespace and accepts forms such as "5", "5.0"
                // or "1e1"; anything else ends with a retry message.
                answerAsDouble = Double.valueOf(answer).doubleValue();
            } catch (NumberFormatException nfe) {
                feedback.setText(answer + " is not a valid answer.  Please try again.");
                return;
            }
            // notify the text field's own action listeners of the submitted answer
            ActionEvent event = new ActionEvent(input, ActionEvent.ACTION_PERFORMED, "");
            // The field's listeners run only once the text parses as a number, and before the
            // range checks, so they also see answers that are then rejected as out of range.
            ActionListener[] listeners = input.getActionListeners();
            for (int listenerIdx = 0; listenerIdx < listeners.length; listenerIdx++) {
                listeners[listenerIdx].actionPerformed(event);
            }
            // This first check uses the X axis limits: with an axis from 0 to 10, an answer of 12
            // stops here and never reaches the ValidRange rows.
            if ((answerAsDouble < xCoordMin) || (answerAsDouble > xCoordMax)) {
                feedback.setText(answer + " is outside the valid range of " + xCoordMin + ", and " + xCoordMax + ". Please try again.");
                return;
            }
            boolean goodAnswer = false;
            // Any one range containing the answer is enough; the loop does not stop early, so
            // overlapping ranges change nothing. With rows {0, 100} and {80, 90}, an answer of 5
            // matches the first. With no ValidRange rows goodAnswer stays false.
            for (int i = 0; i < answerRanges.length; i++) {
                if ((answerAsDouble >= answerRanges[i][0]) && (answerAsDouble <= answerRanges[i][1])) {
                    goodAnswer = true;
                }
            }
            if (!goodAnswer) {
                // Echoes the text exactly as typed, not the parsed number, before the configured
                // incorrect message.
                feedback.setText("Your answer was " + answer + ". " + incorrectText);
                return;
            }
            // Reached only when the answer passed the empty, numeric, axis-bound and range checks
            // in that order.
            feedback.setText(correctText);
        }
    }
}
