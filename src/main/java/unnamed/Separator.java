/*
 * A bar across the parent's width with 2 pixels of space above and below it. For example, a
 * thickness of 1 gives a preferred height of 5, and painting fills only the 1-pixel bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A horizontal line across its parent.
 */
public final class Separator extends Component {
    private final int thickness;

    public Separator(int thickness) {
        this.thickness = thickness;
    }

    public final Size getPreferredSize() {
        return new Size(parent.getWidth(), thickness + 4);
    }

    protected final void paint(Graphics g) {
        Rect b = getBounds();
        g.setColor(getForegroundColor());
        g.fillRect(b.getX(), b.getY() + 2, b.getWidth(), thickness);
    }
}
