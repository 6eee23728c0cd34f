/*
 * Lays out, paints and routes presses for an ordered list of children. On message type 8 it stacks
 * each child downward from top at its preferred height, caps its width at the screen and places x
 * by alignX. Painting clips and shifts to the bounds so children paint in local coordinates, and
 * presses are shifted the same way before they reach a child.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Container that lays its children top to bottom at their preferred heights.
 */
public class Screen extends Component {
    private final Vector children = new Vector();
    private int alignment = 1;
    // y of the first child
    int top;

    /**
     * The parent link set here is what getPreferredSize and Phone.centre follow. Adding the same
     * child twice lists it twice.
     */
    public void add(Component child) {
        child.parent = this;
        children.addElement(child);
    }

    public final int getChildCount() { return children.size(); }
    public final Component getChild(int index) { return (Component) children.elementAt(index); }
    public final void setAlignment(int alignment) { this.alignment = alignment; }

    public Size getPreferredSize() {
        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            height += getChild(i).getPreferredSize().getHeight();
        }
        // The width comes from the parent, so a Screen with no parent cannot report a preferred
        // size.
        return new Size(parent.getWidth(), height);
    }

    public void handleMessage(int type, Object message) {
        if(type == 8) {
            // Starts at top, which WidgetList sets negative to push earlier children above the
            // bounds.
            int y = top;
            for(int i = 0; i < getChildCount(); i++) {
                Size size = getChild(i).getPreferredSize();
                // A wider child is clipped to the screen. For example, a preferred 300 on a
                // 240-wide screen gets 240.
                int w = Math.min(size.getWidth(), getWidth());
                getChild(i).setBounds(new Cursor(alignX(alignment, getWidth(), w), y), new Size(w, size.getHeight()));
                y += size.getHeight();
            }
        }
    }

    public void loadResources(Loader loader) {
        for(int i = 0; i < getChildCount(); i++) {
            getChild(i).loadResources(loader);
        }
    }

    protected void paint(Graphics g) {
        super.paint(g);
        Rect b = getBounds();
        // The clip is saved because clipRect only narrows it. It is restored once the children
        // have painted.
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        // Child bounds are relative to this screen, so the origin moves to its corner for
        // rendering and back afterwards.
        g.translate(b.getX(), b.getY());
        for(int i = 0; i < getChildCount(); i++) {
            getChild(i).render(g);
        }
        g.translate(-b.getX(), -b.getY());
        g.setClip(cx, cy, cw, ch);
    }

    // A press goes to the top-most visible child under the point, in that child's coordinates.
    public void dispatchEvent(int type, int dx, int dy, long time, PointerEvent event) {
        if(type == 4) {
            // Scanning from the end gives later children priority where they overlap.
            for(int i = getChildCount() - 1; i >= 0; i--) {
                Component child = getChild(i);
                Rect b = child.getBounds();
                // The hit area is tested in this screen's coordinates, and hitTest in the child's
                // own.
                if(child.isVisible() && child.getHitArea().contains(event.x, event.y) && child.hitTest(event.x - b.getX(), event.y - b.getY())) {
                    // Shifting the point into the child's coordinates lets nested screens repeat
                    // the same test. For example, a press at 50,120 on a child at 0,100 arrives as
                    // 50,20.
                    event.x -= b.getX();
                    event.y -= b.getY();
                    child.dispatchEvent(type, dx, dy, time, event);
                    return;
                }
            }
        }
        // Non-press events, and presses that hit no child, go to the base handling.
        super.dispatchEvent(type, dx, dy, time, event);
    }

    public void handleEvent(int type, int x, int y, int z) {
        // Type 7 goes to onPointerDrag with z 0. The default here does nothing.
        if(type == 7) {
            onPointerDrag(x, y, 0);
        }
    }

    public void onPointerDrag(double x, double y, float z) {
    }
}
