package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The skin entry that paints nothing.
 */
public final class NoAction extends Action {
    public static final NoAction INSTANCE = new NoAction();

    public final void paint(Graphics g, int x, int y, int w, int h) {
    }
}
