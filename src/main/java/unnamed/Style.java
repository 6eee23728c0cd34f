/*
 * Holds one colour that Link uses in place of its default foreground.
 */
package unnamed;

public final class Style {
    private final int color;

    public Style(int color) {
        this.color = color;
    }

    public final int getColor() {
        return color;
    }
}
