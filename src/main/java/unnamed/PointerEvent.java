package unnamed;

/**
 * A pointer gesture: the component that took the press and the point in its coordinates.
 */
public final class PointerEvent {
    public Component target;
    public int x, y;

    public final void redirect(Component target, int x, int y) {
        this.target = target;
        this.x = x;
        this.y = y;
    }
}
