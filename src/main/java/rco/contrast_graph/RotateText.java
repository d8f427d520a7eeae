/*
 * Draws a string turned a quarter turn counterclockwise, so it reads bottom to top, centred on a
 * given point. draw renders the text into an offscreen image the size of the string, copies its
 * pixels with PixelGrabber, and passes them through rotatePixels to swap rows and columns. It then
 * builds a new image from the result and draws it onto the caller's Graphics.
 */
package rco.contrast_graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class RotateText
{
    public static void draw(Component component, String str, int x, int y,
                            Color textColor, Font font, Graphics graphics)
    {
        FontMetrics fm = graphics.getFontMetrics(font == null ? graphics.getFont() : font);
        // Max ascent and descent give a height that fits any glyph of the font, not only those in
        // this string.
        int ascent = fm.getMaxAscent(), descent = fm.getMaxDescent();
        int height = ascent + descent, width = fm.stringWidth(str);
        PixelGrabber pg;
        int[] pixels;

        Image img = component.createImage(width, height);
        Graphics gi = img.getGraphics();
        if (font == null)  // Use Graphics' font if no font supplied.
            gi.setFont(graphics.getFont());
        else               // Otherwise, use the supplied font.
            gi.setFont(font);
        // Pixels the text does not cover keep the component's background colour in the rotated
        // image.
        gi.setColor(component.getBackground());
        gi.fillRect(0, 0, width, height);
        // The text takes textColor, or the graphics' colour when none is given.
        if (textColor == null)
            gi.setColor(graphics.getColor());
        else
            gi.setColor(textColor);
        // Placing the baseline at the max ascent puts the tallest glyph tops at row 0 and leaves
        // the descent rows below.
        gi.drawString(str, 0, ascent);
        pixels = new int[width * height];
        try
        {
            pg = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
            pg.grabPixels();
            Image imgr = component.createImage(new
                                         MemoryImageSource(height, width,
                                                           rotatePixels(pixels,
                                                                  width,
                                                                  height), 0,
                                                           height));
            MediaTracker mt = new MediaTracker(component);
            mt.addImage(imgr, 0);
            // Waits until the memory image is fully produced so that drawImage does not draw it
            // incomplete.
            mt.waitForAll();
            // The rotated image is height wide and width tall, so subtracting half of each centres
            // it on (x, y); width 60 and height 14 at (100, 200) draw at (93, 170).
            int xf = x - height / 2;
            int yf = y - width / 2;
            graphics.drawImage(imgr, xf, yf, component);
            img.flush();
            imgr.flush();
	    gi.dispose();
        }
        catch(Exception e)
        {
            System.out.println("Exception:" + e);
        }
    }

    private static int[] rotatePixels(int []source, int width, int height)
    {
        int[] px = new int[width * height];
        int inx = 0;
        for (int j = 0 ; j < width ; j++)
            for (int i = 0 ; i < height ; i++)
                px[inx++] = source[i*width + (width-1 - j)];
        return px;
    }
}
