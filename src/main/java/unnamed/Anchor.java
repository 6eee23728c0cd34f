package unnamed;

/**
 * A Link to a target that a listener follows.
 */
public final class Anchor extends Link {
    public Anchor(String text, Style style) {
        super(text, style);
    }

    public final void setListener(Listener listener) {
        setActionHandler(listener);
    }

    public final void setTarget(String target) {
        setData(target);
    }
}
