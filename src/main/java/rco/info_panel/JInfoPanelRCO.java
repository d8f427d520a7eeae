package rco.info_panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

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
import rco.util.Evaluation;
import rco.util.SoseUtil;

/**
 * This class is an example of how to create an RCO, which in this case
 * is just a central panel for displaying information.
 */
public class JInfoPanelRCO extends RCO implements ActionListener
{
        static final String RCO_NAME = "Info Panel";
        /**
         * Holds each Text in document order. actionPerformed reads it by the combo box's selected
         * index, so it must stay aligned with the combo box items.
         */
        ArrayList textArray = new ArrayList();
        JTextArea infoText = null;
	Evaluation reo = null;

        /**
         * Create the RCO.  Bring in a panel of information about
         * a topic.  The topics are specified by way of a
         * combobox.  The various topics and their info
         * are specified by way of the dataFile parameter.
         * dataFile is a URL.
         */
        public JInfoPanelRCO(String dataFile)
        {
                setOpaque(true);
                setLayout(new BorderLayout());

                // Info select allows the user to select a term
                // to get more information about.
                JComboBox infoSelect = new JComboBox();
                infoSelect.setBackground(Color.white);
                // The bottom-only matte border in the panel's own background colour leaves an
                // 8-pixel gap between the combo box and the text.
                infoSelect.setBorder(BorderFactory.createMatteBorder(0, 0,
                        8, 0, getBackground()));
                infoSelect.setName(SoseUtil.setREOComponentName
                        (RCO_NAME, "Selection combo box"));

                // InfoText is where the info about a term is displayed.
                infoText = new JTextArea(0, 20);
                infoText.setLineWrap(true);
                infoText.setWrapStyleWord(true);
                infoText.setEditable(false);

                // Set border of text so it doesn't touch the
                // edges of the panel.
                infoText.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

                // Set up a reader for parsing the xml file.
                URL url = null;
                InputStream is = null;
                try {
                        url = new URL(dataFile);
                }
                catch (MalformedURLException mue) {
                        System.err.println("Unable to create URL from: "+dataFile);
                        mue.printStackTrace();
                }
                BufferedReader br = null;
                try {
                        is = url.openStream();
                        br = new BufferedReader(new InputStreamReader(is));
                }
                catch (IOException ioe) {
                        System.err.println("Unable to open input stream from: "+url);
                        ioe.printStackTrace();
                }
                IXMLParser parser = null;
                try {
                        parser = new StdXMLParser();
                        IXMLReader reader = new StdXMLReader(br);
                        parser.setReader(reader);
                        parser.setBuilder(new StdXMLBuilder());
                        parser.setResolver(new XMLEntityResolver());
                        parser.setValidator(new NonValidator());
                }
                catch (Exception e) {
                        System.err.println("Unable to create XML parser");
                }

                String content;
                IXMLElement root = null;
                try {
                        root = (IXMLElement) parser.parse();
                        br.close();
                }
                catch(Exception e) {
                        System.err.println("Unable to parse file: "+dataFile);
                        e.printStackTrace();
                }
                // Get children of root element: a Title and
                // a number of Terms. A file that could not be read or
                // parsed has none, which leaves the panel empty.
                Vector v = (root == null) ? new Vector() : root.getChildren();
                XMLElement e = null;
                boolean contentSeen = false;
                for (int index = 0; index < v.size(); index++) {
                        e = (XMLElement) v.elementAt(index);
                        if (e.getName().equals("Title")) {
                                String title = e.getContent();
                                // A white 8-pixel matte surrounds a titled inner border. If the
                                // file has several Titles, each one replaces the border set by the
                                // one before.
                                setBorder(BorderFactory.createCompoundBorder(
                                        BorderFactory.createMatteBorder(
                                                8, 8, 8, 8, Color.white),
                                        BorderFactory.createTitledBorder(
                                                BorderFactory.createEmptyBorder(
                                                        4, 4, 4, 4), title)));
                        }
                        if (e.getName().equals("Term")) {
                                // Children of a Term are a Label naming
                                // the term and a Text holding its info.
                                Vector tv = e.getChildren();
                                XMLElement child = null;
                                // Labels and Texts are collected separately. A Term with a Label
                                // but no Text, or the reverse, shifts every later selection onto
                                // the wrong text.
                                for (int inner = 0; inner < tv.size(); inner++) {
                                        child = (XMLElement) tv.elementAt(inner);
                                        // Content is trimmed so whitespace around the element text
                                        // in the file does not appear in the list or the text
                                        // area. An element with no text gives "".
                                        content = (child.getContent() == null) ? ""
                                                : child.getContent().trim();
                                        if (child.getName().equals("Label"))
                                                infoSelect.addItem(content);
                                        // The first bit of text is displayed
                                        // at the start.  Hence the contentSeen.
                                        if (child.getName().equals("Text")) {
                                                textArray.add(content);
                                                if (!contentSeen) {
                                                        infoText.setText(content);
                                                        contentSeen = true;
                                                        // Moves the caret to the start so the scroll pane
                                                        // shows the top of the text, not the end.
                                                        infoText.setCaretPosition(0);
                                                }
                                        }
                                }
                        }
                }

		// SCROLL PANE: Prevent the text area from expanding when larger
		// text is entered.
		JScrollPane jsp = new JScrollPane(infoText);
		jsp.setBackground(Color.white);			
		jsp.setBorder(
			BorderFactory.createLineBorder(Color.black, 1));
		// Pane layout.
		infoSelect.addActionListener(this);
		add(infoSelect, BorderLayout.NORTH);
		add(jsp, BorderLayout.CENTER);
        }

        /**
         * Listener for the combo box.
         */
        public void actionPerformed(ActionEvent ae)
        {
                JComboBox jcb = (JComboBox) ae.getSource();
                int index = jcb.getSelectedIndex();
                // The cast holds because only Strings are ever added to textArray.
                infoText.setText( (String)textArray.get(index) );
                infoText.setCaretPosition(0);
        }
}
