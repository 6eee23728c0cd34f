/*
 * Cycles through its options on activation and paints the selected option's text, vertically
 * centred, inside a frame inset by one pixel. The preferred size spans the parent's width and one
 * font line plus 4.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shows its selected option; activation selects the next one.
 */
public final class Select extends Control {
    private final Vector options = new Vector();
    private int selectedIndex;

    public final void add(Option option) {
        options.addElement(option);
    }

    public final int getCount() {
        return options.size();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        repaint();
    }

    public final void activate() {
        // Wraps to the first option after the last, e.g. index 1 of 2 becomes 0. With no options,
        // % 0 throws ArithmeticException.
        setSelectedIndex((selectedIndex + 1) % getCount());
        super.activate();
    }

    public final Size getPreferredSize() {
        return new Size(parent.getWidth(), getFont().getHeight() + 4);
    }

    protected final void paint(Graphics g) {
        super.paint(g);
        Rect b = getBounds();
        g.setColor(getForegroundColor());
        // Subtracting 3 from width and height keeps the frame one pixel inside each edge, since
        // drawRect covers width+1 pixels.
        g.drawRect(b.getX() + 1, b.getY() + 1, b.getWidth() - 3, b.getHeight() - 3);
        // With no options only the frame is drawn.
        if(getCount() > 0) {
            getFont().drawString(g, ((Option) options.elementAt(selectedIndex)).getText(),
                    isRightToLeft() ? b.getX() + b.getWidth() - 4 : b.getX() + 4, b.getY() + (b.getHeight() >> 1), isRightToLeft(), 1);
        }
    }
}
