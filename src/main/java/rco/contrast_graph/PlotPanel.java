package rco.contrast_graph;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Base of a plot: a title area across the top, a frame below it with margins for the axis
 * numbers and labels. Subclasses draw the contents of the frame.
 */
public abstract class PlotPanel extends JPanel
{
    static final int PAD = 6;
    static final int TICK = 4;

    int fTitleX, fTitleY, fTitleWidth, fTitleHeight;
    int fFrameX, fFrameY, fFrameWidth, fFrameHeight;

    abstract void paintContents(Graphics g);
    abstract String getTitle();
    abstract String getXLabel();
    abstract String getYLabel();

    /**
     * Works out the title area and the frame from the panel's size and font. The title area is
     * four lines tall, for the legend's name line, swatch and value line.
     */
    void layoutPlot(FontMetrics fm)
    {
        int line = fm.getHeight();
        int left = PAD + line + PAD + fm.stringWidth("00000.00") + TICK;
        int right = PAD + fm.stringWidth("0000.0") / 2;
        int bottom = TICK + 2 * line + PAD;

        fTitleX = fFrameX = left;
        fTitleY = PAD;
        fTitleWidth = fFrameWidth = getWidth() - left - right;
        fTitleHeight = 4 * line;
        fFrameY = fTitleY + fTitleHeight + PAD;
        fFrameHeight = getHeight() - fFrameY - bottom;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();
        layoutPlot(fm);
        g.setColor(getForeground());

        drawText(g, getTitle(), fTitleX, fTitleY, fTitleWidth, fTitleHeight, 0, 0);
        g.drawRect(fFrameX, fFrameY, fFrameWidth, fFrameHeight);
        drawText(g, getXLabel(), fFrameX, fFrameY + fFrameHeight + TICK + fm.getHeight(),
                fFrameWidth, fm.getHeight(), 0, 0);
        RotateText.draw(this, getYLabel(), PAD + fm.getHeight() / 2,
                fFrameY + fFrameHeight / 2, null, null, g);

        paintContents(g);
    }

    /**
     * Draws the text centred in the box, moved by the offsets.
     */
    void drawText(Graphics g, String text, int x, int y, int width, int height,
                  int xOffset, int yOffset)
    {
        FontMetrics fm = g.getFontMetrics();
        int textX = x + (width - fm.stringWidth(text)) / 2 + xOffset;
        int textY = y + (height - fm.getHeight()) / 2 + fm.getAscent() + yOffset;
        g.drawString(text, textX, textY);
    }

    /**
     * Draws a tick and a number for each scale value: the X values evenly along the frame's
     * bottom edge from left to right, the Y values up its left edge from the bottom.
     */
    void drawAxesNumbers(Graphics g, double[] xScale, double[] yScale)
    {
        FontMetrics fm = g.getFontMetrics();
        int bottom = fFrameY + fFrameHeight;

        for (int i = 0; i < xScale.length; i++)
        {
            int x = fFrameX + i * fFrameWidth / (xScale.length - 1);
            g.drawLine(x, bottom, x, bottom + TICK);
            String s = PlotFormat.getFormatted(xScale[i], xScale[xScale.length - 1], xScale[0], 2);
            g.drawString(s, x - fm.stringWidth(s) / 2, bottom + TICK + fm.getAscent());
        }

        for (int i = 0; i < yScale.length; i++)
        {
            int y = bottom - i * fFrameHeight / (yScale.length - 1);
            g.drawLine(fFrameX - TICK, y, fFrameX, y);
            String s = PlotFormat.getFormatted(yScale[i], yScale[yScale.length - 1], yScale[0], 2);
            g.drawString(s, fFrameX - TICK - 2 - fm.stringWidth(s),
                    y - fm.getHeight() / 2 + fm.getAscent());
        }
    }
}
