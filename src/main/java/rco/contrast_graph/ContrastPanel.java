/*
 * Plots a set of line functions on shared axes and lets the user drag a vertical bar across the
 * plot to read them. A drag or release calls updateLine, which turns the pixel into a data x, asks
 * each function for its y there, stores that y and a grey level in the function, moves the bar and
 * repaints. paintContents then draws a legend of grey boxes in the title area, the axis numbers,
 * the clipped curves and the bar. updateLine casts every function to DrawLines, so the array must
 * hold only that type.
 */
package rco.contrast_graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTextField;

public class ContrastPanel extends PlotPanel implements MouseMotionListener, MouseListener{

    String fTitle = "";
    String fXLabel = "";
    String fYLabel = "";
    DrawFunction[] fDrawFunctions;
    JTextField inputBox = null;
    double fYDataMin;
    double fYDataMax;
    double fXDataMin;
    double fXDataMax;
    double[] fXScaleValue;
    double[] fYScaleValue;
    /**
     * Default tick counts, kept when the constructor is given zero or a negative count.
     */
    int fNumYScaleValues = 5;
    int fNumXScaleValues = 5;
    /**
     * Stays true until the first drag inside the frame; while it is true the legend is skipped and
     * the bar sits mid-frame with a hint.
     */
    boolean firstPaint = true;
    int xOffset = 0;

    public ContrastPanel( 
        double yDataMin, 
        double yDataMax, 
        double xDataMin, 
        double xDataMax, 
        int numXScaleValues,
        int numYScaleValues,
        DrawFunction[] drawFunctions)
    {
        fDrawFunctions = drawFunctions;
        fYDataMax = yDataMax;
        fXDataMax = xDataMax;
        fYDataMin = yDataMin;
        fXDataMin = xDataMin;

        if (numXScaleValues > 0)
            fNumXScaleValues = numXScaleValues;
        if (numYScaleValues > 0)
            fNumYScaleValues = numYScaleValues;

        computeScaleValues();
        addMouseMotionListener(this);
        addMouseListener(this);
    }

    /**
     * Spreads the tick values evenly from min to max, with both ends included; for example, y from
     * 0 to 100 with five ticks gives 0, 25, 50, 75 and 100. It must run again whenever the limits
     * change, as setScaleLimits does.
     */
    void computeScaleValues()
    {
        fYScaleValue = new double[fNumYScaleValues];
    
        fYScaleValue[0] = fYDataMin;
        fYScaleValue[fNumYScaleValues - 1] = fYDataMax;

        double range = fYScaleValue[fNumYScaleValues - 1] - fYScaleValue[0];
        double del = range/(fNumYScaleValues - 1);

        for (int i = 1; i < fNumYScaleValues - 1; i++)
            fYScaleValue[i] = i*del + fYScaleValue[0];

        fXScaleValue = new double[fNumXScaleValues];

        fXScaleValue[0] = fXDataMin;
        fXScaleValue[fNumXScaleValues - 1] = fXDataMax;

        range = fXScaleValue[fNumXScaleValues - 1] - fXScaleValue[0];
        del = range/(fNumXScaleValues - 1);

        for (int i = 1; i < fNumXScaleValues - 1; i++)
            fXScaleValue[i] = i*del + fXScaleValue[0];
    }

    void paintContents(Graphics g)
    {
      if (fDrawFunctions == null)
        return;

      Graphics2D g2d = (Graphics2D)g.create();

      if (!firstPaint)
      {
        // The legend splits the title height into a label quarter, a box half and a value quarter,
        // and gives each function a slot a quarter of the title width wide.
        int boxHeight = fTitleHeight / 2;
        int slotWidth = fTitleWidth / 4;
        int pctHeight = fTitleHeight/4;
        int lblHeight = fTitleHeight/4;
        int yStart = fTitleY;

        for (int i=fDrawFunctions.length - 1; i>=0; i--)
        {
          if (fDrawFunctions[i].isEnabled())
          {
            int rgb = ((DrawLines)fDrawFunctions[i]).getContrast();
            int xStart = fTitleX + slotWidth * i;
            g.drawRect(xStart, yStart+lblHeight, slotWidth, boxHeight); // draw enclosing box

            // A negative contrast means the bar lies outside that function's data, so the box
            // stays empty and the value reads N/A.
            if (rgb >= 0) 
            {
              g2d.setColor(new Color(rgb, rgb, rgb));
              g2d.fillRect(xStart+1, yStart+lblHeight+1, slotWidth-1, boxHeight-1);
            }

            // two text fields (one above box) box, one below

            g2d.setColor(fDrawFunctions[i].getColor());
            drawText(g2d, fDrawFunctions[i].getTitle(), xStart, yStart, slotWidth, lblHeight, 0, 0);
    
            if (rgb >= 0)
              drawText(g, ((DrawLines)fDrawFunctions[i]).getCurYValueAsString(), xStart, yStart+lblHeight+boxHeight, slotWidth, pctHeight, 0, 0);
            else
              drawText(g, "N/A", xStart, yStart+lblHeight+boxHeight, slotWidth, pctHeight, 0, 0);

          }
          
        }

      }
    
      drawAxesNumbers(g, fXScaleValue, fYScaleValue);
      // Clipping to the frame keeps curve segments that fall outside it from being drawn.
      g.setClip(fFrameX, fFrameY, fFrameWidth, fFrameHeight);

      for (int i = 0; i < fDrawFunctions.length; i++)
      {
        if (fDrawFunctions[i].isEnabled())
          fDrawFunctions[i].draw(g, fFrameX, fFrameY, fFrameWidth, fFrameHeight, fXScaleValue, fYScaleValue);
      }

      if (firstPaint)
      {
        // Before any drag, the bar starts at the horizontal middle of the frame.
        xOffset = fFrameX + fFrameWidth/2;
        g2d.setColor(Color.black);
        g2d.setFont(new Font("sansserif", Font.BOLD, 12));
        g2d.drawString("<< drag bar to start", xOffset+5, fFrameY+20);
      }
      g2d.setColor(Color.orange);
      g2d.setStroke(new BasicStroke(3.0f));
      // The bar spans the full frame height at xOffset and is drawn on the g2d copy, so its colour
      // and stroke do not carry over to g.
      g2d.drawLine(xOffset, fFrameHeight + fFrameY, xOffset, fFrameY);
      
      g2d.dispose();
        
    }
    String getTitle() { return fTitle; }
    String getXLabel() { return fXLabel; }
    String getYLabel() { return fYLabel; }

    void setInputBox(JTextField iBox)
    {
        inputBox = iBox;
    }
    void setTitle(String title)
    {
        fTitle = title;
    }

    void setXLabel(String label)
    {
        fXLabel = label;
    }

    void setYLabel(String label)
    {
        fYLabel = label;
    }

    void setScaleLimits(double yDataMin,
        double yDataMax,
        double xDataMin,
        double xDataMax)
    {
        fYDataMax = yDataMax;
        fXDataMax = xDataMax;
        fYDataMin = yDataMin;
        fXDataMin = xDataMin;
        computeScaleValues();    
    }

    void setDrawFunctions(DrawFunction[] drawFunctions)
    {
        fDrawFunctions = drawFunctions;
    }

    public void mouseDragged(MouseEvent e) 
    {
      updateLine(e);
    }
    public void mouseMoved(MouseEvent e) 
    {
    }
    public void mouseReleased(MouseEvent e) 
    {
      updateLine(e);
    }
    public void mouseClicked(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}

    void updateLine(MouseEvent e)
    {
      int x = e.getX();

      // Only positions strictly inside the frame move the bar, so a drag beyond either edge leaves
      // the last reading in place.
      if (x < fFrameWidth + fFrameX && x > fFrameX)
      {
        // Converts the pixel to data x from the frame's width and the shared x axis. For example,
        // x 140, frame x 40, frame width 200 and x from 0 to 100 give 50.
        double xScaled = (x - fFrameX)*(fXDataMax - fXDataMin)/fFrameWidth + fXDataMin;
        boolean boxUpdated = false;
        // Each function's y at the bar is truncated to an int before it becomes both the grey
        // level and the shown value, so a y of -1 from outside the data stays negative; the input
        // box is filled once per event, not once per function.
        for (int i=0; i<fDrawFunctions.length; i++)
        {
          if (!boxUpdated)
          {
            if (inputBox != null)
              inputBox.setText(PlotFormat.getFormatted(xScaled, fXDataMax, fXDataMin, 2));
            boxUpdated = true;
          }
        
          ((DrawLines)fDrawFunctions[i]).setContrast((int)fDrawFunctions[i].getY(xScaled), fYDataMin, fYDataMax);
          ((DrawLines)fDrawFunctions[i]).setCurYValue((int)fDrawFunctions[i].getY(xScaled));
        }
        // Saving the pixel x lets paintContents draw the bar exactly under the mouse, and clearing
        // firstPaint turns the legend on.
        xOffset = x;
        firstPaint = false;
        repaint();
      }
    }
        
}
