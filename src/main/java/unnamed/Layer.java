package unnamed;

/**
 * A map layer over its world bounds.
 */
public final class Layer {
    private final Bounds world;

    public Layer(Bounds world) {
        this.world = world;
    }

    // The world bounds scaled by 2^zoom.
    public final Bounds getBounds(int zoom) {
        double scale = zoom < 0 ? 1.0 / (1L << -zoom) : (double) (1L << zoom);
        return new Bounds(world.getLeft() * scale, world.getTop() * scale, world.getRight() * scale, world.getBottom() * scale);
    }
}
