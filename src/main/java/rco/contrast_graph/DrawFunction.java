/*
 * Base for a plotted function: subclasses supply draw, which renders the function inside a frame
 * for given tick values, and getY, which evaluates it at a data x. The fields hold its colour,
 * enabled flag, title, units and scale factors, which a panel reads through the accessors.
 */
package rco.contrast_graph;

import java.awt.Color;
import java.awt.Graphics;

public abstract class DrawFunction {

  double[] parameters;
  double[][] data;
  Color plotColor = Color.black;
  double xScaleFactor = 1.0, yScaleFactor = 1.0;
  boolean enabled = true;
  String title = "";
  String xUnits = "";
  String yUnits = "";

  public abstract void draw(
    Graphics g,
    int frameStartX,
    int frameStartY,
    int frameWidth,
    int frameHeight, 
    double[] xScale, 
    double[] yScale);

  public abstract double getY(double x);
        
  public void setParameters(double[] parameters, double[][] datapoints)
    {
        this.parameters = parameters;
        data = datapoints;
    }
    public boolean isEnabled() {return enabled;}
    public Color getColor() {return plotColor;}
    public String getTitle() { return title; }
    public double getXScaleFactor() { return xScaleFactor; }
    public double getYScaleFactor() { return yScaleFactor; }

    public void setColor(Color newColor) { plotColor = newColor;}
    public void setEnabled(boolean flag) {enabled = flag;}
    public void setTitle(String newTitle) {title = newTitle;}

    /**
     * Null units are ignored, so the empty default is kept.
     */
    void setXUnits(String units) { if (units != null) xUnits = units; };
    void setYUnits(String units) { if (units != null) yUnits = units; };

}
