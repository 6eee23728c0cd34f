/*
 * Holds the four edge widths, in top, left, bottom, right order, that Widget.getContentBounds
 * takes off a rectangle.
 */
package unnamed;

public final class Insets {
    public final int top, left, bottom, right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
