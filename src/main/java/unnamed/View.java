/*
 * Holds what a Navigator shows: a layer, a centre that stays fixed, and zoom as the only field
 * that changes. SliderModel reads zoom and writes it through setZoom.
 */
package unnamed;

/**
 * What a Navigator shows: a layer, a centre and a zoom.
 */
public final class View {
    private final Layer layer;
    private final double centerX, centerY;
    private int zoom;

    public View(Layer layer, double centerX, double centerY, int zoom) {
        this.layer = layer;
        this.centerX = centerX;
        this.centerY = centerY;
        this.zoom = zoom;
    }

    public final Layer getLayer() { return layer; }
    public final double getCenterX() { return centerX; }
    public final double getCenterY() { return centerY; }
    public final int getZoom() { return zoom; }
    public final void setZoom(int zoom) { this.zoom = zoom; }
}
