/*
 * Paints a two-pixel bevel frame in four colours, raised when style is 0 and sunken otherwise, and
 * can fill the interior first. The shared 2-pixel insets passed to the superclass match the frame
 * width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BevelBorder extends Widget {
    private static final Insets insets = new Insets(2,2,2,2);

    private int style;
    private int lightInnerColor;
    private int darkInnerColor;
    private int lightColor;
    private int darkColor;

    public BevelBorder(int style, int lightColor, int lightInnerColor, int darkColor, int darkInnerColor) {
        super(insets);
        this.style = style;
        this.lightColor = lightColor;
        this.lightInnerColor = lightInnerColor;
        this.darkColor = darkColor;
        this.darkInnerColor = darkInnerColor;
    }

    public final void paint(Graphics g, int x, int y, int w, int h) {
        // The fill sits inside the frame on every side, so w=20 gives a 16-pixel-wide fill
        // starting at x+2.
        if((getFillColor() & 0xFF000000) != 0) {
            g.setColor(getFillColor());
            g.fillRect(x+2,y+2,w-4,h-4);
        }

        // Strokes are solid whatever style earlier painting left set.
        g.setStrokeStyle(Graphics.SOLID);
        if(style == 0) {
            // raised: light edges on the top and left
            g.translate(x,y);

            g.setColor(lightColor);
            // The light lines stop one pixel short, so the dark outer lines own the top-right and
            // bottom-left corners.
            g.drawLine(0,0,0,h-2);
            g.drawLine(1,0,w-2,0);

            g.setColor(lightInnerColor);
            g.drawLine(1,1,1,h-3);
            g.drawLine(2,1,w-3,1);

            g.setColor(darkColor);
            g.drawLine(0,h-1,w-1,h-1);
            g.drawLine(w-1,0,w-1,h-2);

            g.setColor(darkInnerColor);
            g.drawLine(1,h-2,w-2,h-2);
            g.drawLine(w-2,1,w-2,h-3);
            // The translation is undone so the caller's Graphics origin is unchanged after
            // painting.
            g.translate(-x,-y);
        } else {
            // sunken: dark edges on the top and left
            g.translate(x,y);

            g.setColor(darkColor);
            // Here the dark outer lines run the full left column and the top row, so the light
            // lines start one pixel in.
            g.drawLine(0,0,0,h-1);
            g.drawLine(1,0,w-1,0);

            g.setColor(darkInnerColor);
            g.drawLine(1,1,1,h-2);
            g.drawLine(2,1,w-2,1);

            g.setColor(lightColor);
            g.drawLine(1,h-1,w-1,h-1);
            g.drawLine(w-1,1,w-1,h-2);

            g.setColor(lightInnerColor);
            g.drawLine(2,h-2,w-2,h-2);
            g.drawLine(w-2,2,w-2,h-3);
            g.translate(-x,-y);
        }
    }
}
