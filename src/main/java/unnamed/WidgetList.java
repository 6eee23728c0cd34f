package unnamed;

/**
 * The body of a page, laid out from its first shown item.
 */
public final class WidgetList extends Screen {
    private int first;

    public final int size() {
        return getChildCount();
    }

    public final Component get(int index) {
        return getChild(index);
    }

    // Moves the content n items down; a negative n brings later items up.
    public final void scrollBy(int n) {
        first = Math.max(0, Math.min(first - n, size() - 1));
        handleMessage(8, null);
    }

    public final void handleMessage(int type, Object message) {
        if(type == 8) {
            top = 0;
            for(int i = 0; i < first; i++) {
                top -= get(i).getPreferredSize().getHeight();
            }
        }
        super.handleMessage(type, message);
    }
}
