/*
 * The base for skin painters that keeps insets and a fill colour. getContentBounds shrinks a
 * rectangle by the insets, so 0,0,100,50 with every inset 5 gives 5,5,90,40.
 */
package unnamed;

/**
 * A skin painter with insets and a fill colour (ARGB, 0 = none).
 */
public abstract class Widget extends Action {
    private final Insets insets;
    private int fillColor;

    public Widget(Insets insets) {
        this.insets = insets;
    }

    public Rect getContentBounds(Rect r) {
        return new Rect(r.getX() + insets.left, r.getY() + insets.top,
                r.getWidth() - insets.left - insets.right, r.getHeight() - insets.top - insets.bottom);
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
