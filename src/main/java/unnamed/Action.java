package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A skin painter. The content bounds are the part of a rect left for content.
 */
public abstract class Action {
    public abstract void paint(Graphics g, int x, int y, int w, int h);

    public Rect getContentBounds(Rect bounds) {
        return bounds;
    }
}
