/*
 * Puts a WidgetList inside a ScrollHandler and sizes both to fill the pane whenever message 8
 * arrives. refresh lays out the target again and repaints the pane.
 */
package unnamed;

/**
 * Shows a WidgetList through a ScrollHandler that scrolls it when dragged.
 */
public final class ScrollPane extends Screen {
    private final WidgetList target;
    private final ScrollHandler handler;

    public ScrollPane(WidgetList target) {
        this.target = target;
        handler = new ScrollHandler(this);
        handler.add(target);
        add(handler);
    }

    public final void handleMessage(int type, Object message) {
        // Unlike Screen, nothing is stacked: handler and target share the full area at 0,0.
        if(type == 8) {
            Size size = new Size(getWidth(), getHeight());
            handler.setBounds(new Cursor(0, 0), size);
            target.setBounds(new Cursor(0, 0), size);
        }
    }

    static WidgetList getScrollTarget(ScrollPane pane) {
        return pane.target;
    }

    static void refresh(ScrollPane pane) {
        pane.target.handleMessage(8, null);
        pane.repaint();
    }
}
