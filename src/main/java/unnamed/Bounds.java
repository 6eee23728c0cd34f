/*
 * Holds the four edges of a rectangle as doubles, fixed at construction; the class only stores and
 * returns them.
 */
package unnamed;

public final class Bounds {
    private final double left, top, right, bottom;

    public Bounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final double getLeft() { return left; }
    public final double getTop() { return top; }
    public final double getRight() { return right; }
    public final double getBottom() { return bottom; }
}
