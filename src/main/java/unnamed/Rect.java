/*
 * An integer rectangle with value getters.
 */
package unnamed;

/**
 * Immutable rectangle.
 */
public final class Rect {
    private final int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() { return x; }
    public final int getY() { return y; }
    public final int getWidth() { return width; }
    public final int getHeight() { return height; }

    public final boolean contains(int px, int py) {
        // Left and top edges count as inside, right and bottom as outside. For x 0 and width 10,
        // px 9 is inside and px 10 is not.
        return px >= x && py >= y && px < x + width && py < y + height;
    }
}
