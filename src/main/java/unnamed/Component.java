/*
 * Base of every widget: it holds bounds, visibility, focusability and the action. It reaches the
 * application through Midlet.instance, so focus, repaint and the drag threshold all belong to the
 * paging canvas. Activation wraps the action in an Event and passes it up the parent chain to the
 * first component with a handler.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import org.minix.AppContext;
import org.minix.Midlet;
import org.minix.Paging;

/**
 * Base of the UI tree. Bounds are relative to the parent, pointer events arrive in local
 * coordinates: 4 press, 5 release, 6 tap, 7 drag; message 8 tells that the bounds were set.
 */
public abstract class Component {
    /**
     * One default font is shared by all components and created on first use.
     */
    private static Font font;

    public Component parent;
    Object action;
    private Listener actionHandler;
    private Rect bounds = new Rect(0, 0, 0, 0);
    private boolean visible = true;
    private boolean focusable;

    public void setBounds(Cursor position, Size size) {
        bounds = new Rect(position.getColumn(), position.getRow(), size.getWidth(), size.getHeight());
        // Every setBounds reports message 8, which subclasses use to lay out their children.
        handleMessage(8, null);
    }

    public final Rect getBounds() { return bounds; }
    public final int getWidth() { return bounds.getWidth(); }
    public final int getHeight() { return bounds.getHeight(); }
    public Rect getHitArea() { return bounds; }

    public boolean hitTest(int x, int y) {
        // Takes local coordinates, so for width 50, x from 0 to 49 hits.
        return x >= 0 && y >= 0 && x < getWidth() && y < getHeight();
    }

    public final boolean isVisible() { return visible; }
    public final void setVisible(boolean visible) { this.visible = visible; }
    public final boolean isFocusable() { return focusable; }
    public final void setFocusable(boolean focusable) { this.focusable = focusable; }
    public final boolean hasFocus() { return getMetrics().getFocus() == this; }
    public final void requestFocus() { getMetrics().setFocus(this); }
    public final void repaint() { getMetrics().repaint(); }
    public final Paging getMetrics() { return Midlet.instance.getPaging(); }
    public final int getDragThreshold() { return getMetrics().getScrollThreshold(); }

    public final Font getFont() {
        if(font == null) {
            font = new Font(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return font;
    }

    public int getForegroundColor() { return 0; }
    public int getBackgroundColor() { return 0; }

    public final boolean isRightToLeft() {
        // Read from the settings on every call, so a change to direction applies at the next
        // paint.
        return "rtl".equals(AppContext.getInstance().getProperty("direction"));
    }

    public Size getPreferredSize() {
        return new Size(0, 0);
    }

    public void loadResources(Loader loader) {
    }

    public void handleMessage(int type, Object message) {
    }

    public void handleEvent(int type, int x, int y, int z) {
    }

    public void dispatchEvent(int type, int dx, int dy, long time, PointerEvent event) {
        if(type == 4) {
            // Only the press records the target; Paging then sends moves and the release to it
            // directly.
            event.target = this;
        }
        // The handler gets the event's current point, not the deltas, and z is always 0.
        handleEvent(type, event.x, event.y, 0);
    }

    // Returns whether the key was handled; an unhandled key goes to the parent.
    public boolean keyPressed(int keyCode, int gameAction) {
        // With no parent the key is unhandled.
        return parent != null && parent.keyPressed(keyCode, gameAction);
    }

    public final void setActionHandler(Listener actionHandler) { this.actionHandler = actionHandler; }
    public void setAction(String action) { this.action = action; }

    public void activate() {
        fireEvent(new Event(action));
    }

    public final void fireEvent(Event event) {
        // The first handler found stops the bubbling, and with none up to the root the event is
        // dropped.
        if(actionHandler != null) {
            actionHandler.onEvent(event);
        } else if(parent != null) {
            parent.fireEvent(event);
        }
    }

    public final void render(Graphics g) {
        if(visible) {
            paint(g);
        }
    }

    protected void paint(Graphics g) {
        Rect b = bounds;
        // The top byte is alpha, so the default colour 0 paints no background.
        if((getBackgroundColor() >>> 24) != 0) {
            g.setColor(getBackgroundColor());
            g.fillRect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        if(hasFocus()) {
            g.setColor(getForegroundColor());
            g.drawRect(b.getX(), b.getY(), b.getWidth() - 1, b.getHeight() - 1);
        }
    }

    // x of content of the given width at an alignment (1 left, 2 centre, 3 right), mirrored right-to-left.
    final int alignX(int alignment, int width, int contentWidth) {
        if(alignment == 2) {
            return (width - contentWidth) >> 1;
        }
        // Example with width 100 and content 40: centre gives 30, right gives 60 and left gives 0
        // in left-to-right; right-to-left swaps left and right.
        return (alignment == 3) != isRightToLeft() ? width - contentWidth : 0;
    }
}
