/*
 * A piecewise linear function built from point arrays: setParameters loads the y values, x values
 * and segment slopes, draw joins the points in pixels, and getY interpolates between them. It also
 * holds the current grey level and y reading for the panel's legend.
 */
package rco.contrast_graph;

import java.awt.Color;
import java.awt.Graphics;

public class DrawLines extends DrawFunction{

    double[] fXData;
    double[] fYData;
    double[] slope;
    int currentContrast = 0x00;
    int currentYValue = 0;
    
        
    
    public void draw 
        (Graphics g,
        int frameStartX,
        int frameStartY, 
        int frameWidth, 
        int frameHeight, 
        double[] xScale, 
        double[] yScale)
        {
            if (fXData == null || fYData == null)
                return;
           
            Color saveColor = g.getColor();
            g.setColor(getColor());
                
            int x, y, prevX, prevY, i, num_x_points, num_y_points;

            num_x_points = xScale.length;
            num_y_points = yScale.length;
            // Pixels per data unit on each axis, kept in the fields for getXScaleFactor and
            // getYScaleFactor.
            yScaleFactor = 
                frameHeight/(yScale[num_y_points - 1] - yScale[0]);
            xScaleFactor = 
                frameWidth/(xScale[num_x_points - 1] - xScale[0]);

            prevX = 
                frameStartX + (int)((fXData[0] - xScale[0])*xScaleFactor);

            // Screen y grows downward, so the value is subtracted from the frame bottom; for
            // example, frame y 10, height 200, y from 0 to 100 and a value of 25 give 10 + 200 -
            // 50 = 160.
            prevY = 
                frameStartY + 
                    frameHeight - (int)((fYData[0] - yScale[0])*yScaleFactor);

            for (i = 1; i < fXData.length; i++)
                {
                y =  frameStartY
                    + frameHeight - 
                    (int)((fYData[i] - yScale[0])*yScaleFactor);
                x =  frameStartX + 
                    (int)((fXData[i] - xScale[0])*xScaleFactor);
                g.drawLine(prevX, prevY, x, y);
                prevX = x;
                prevY = y;
                }
            g.setColor(saveColor);
 
     }

        public void setParameters(double[] param, double[][] data)
        {
            // The rows of data are y values, x values and slopes, in that order, and param is not
            // used; slope[i] is the rise per unit x from point i to point i+1.
            fYData = data[0];
            fXData = data[1];
            slope = data[2];
        }
        public double getY(double x)
        {
            double retVal = -1;

            // Returns -1 for x before the first point, and also for x at or past the last point,
            // since no segment then matches. For x from 0 to 10 with y 5 and slope 2, x 3 gives 5
            // + 3*2 = 11.
            if (x < fXData[0])
                return retVal;

            for (int i=1; i < fXData.length; i++)
            {
                if ((x >= fXData[i-1]) && (x < fXData[i]))
                {
                    retVal = fYData[i-1] + (x - fXData[i-1])*slope[i-1];
                    break;
                }
            }
            return retVal;
        }

        public int getContrast()
        {
          return currentContrast;
        }
        public void setContrast(int newContrast, double yDataMin, double yDataMax)
        {
          if (newContrast < 0) 
          {
            currentContrast = newContrast;
            return;
          }
          // Maps y linearly onto 0 to 255 across the y range; for y from 0 to 100, a value of 50
          // gives 127 after truncation.
          currentContrast = (int)((255/(yDataMax-yDataMin))*(newContrast - yDataMin));
        }
        void setCurYValue(int newValue) { currentYValue = newValue;}
        String getCurYValueAsString() { return String.valueOf(currentYValue) + " " + yUnits;}

}
