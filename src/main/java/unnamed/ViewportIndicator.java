/*
 * Non-focusable overlay that draws a two-tone frame and a small square. The square marks where the
 * navigator view's center lies within its layer's bounds at the current zoom, scaled to this
 * component's size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ViewportIndicator extends Component {
	private final Navigator navigator;

	public ViewportIndicator(Navigator navigator) {
		this.navigator = navigator;

		setFocusable(false);
	}

	protected final void paint(Graphics graphics) {
		if (navigator.getView() == null) {
			return;
		}

		final int width     = getWidth(), height       = getHeight();
		final int orgColor  = graphics.getColor();
		final int orgStroke = graphics.getStrokeStyle();

		Bounds bounds;
		// The bounds depend on zoom, so they are read on each paint; with no bounds nothing is
		// drawn.
		if ((bounds = navigator.getView().getLayer().getBounds(navigator.getView().getZoom())) == null) {
			return;
		}

		// The center is mapped linearly into the component. For example, with left 0, right 1000,
		// a center x of 250 and a width of 80, x is 20.
		final double x =
				(navigator.getView().getCenterX() - bounds.getLeft()) * width
				/ (bounds.getRight() - bounds.getLeft());
		final double y =
				(navigator.getView().getCenterY() - bounds.getTop()) * height
				/ (bounds.getBottom() - bounds.getTop());
		// The marker side is one eighth of the width: a width of 80 gives 10, so the square is
		// centered on x with half a side (5) on each side.
		final int size = getWidth() >> 3;

		graphics.setStrokeStyle(Graphics.SOLID);

		// A black outline inset by one pixel is drawn under a white outline one pixel outward, so
		// the frame and marker stay visible on both light and dark content.
		graphics.setColor(0xFF000000);
		graphics.drawRect(1, 1, width - 2, height - 2);
		graphics.drawRect(((int) x) - (size >> 1) + 1, ((int) y) - (size >> 1) + 1, size - 2, size - 2);

		graphics.setColor(0xFFFFFFFF);
		graphics.drawRect(0, 0, width - 1, height - 1);
		graphics.drawRect(((int) x) - (size >> 1), ((int) y) - (size >> 1), size - 1, size - 1);

		// The original color and stroke are restored so later painting with the same Graphics is
		// not affected.
		graphics.setColor(orgColor);
		graphics.setStrokeStyle(orgStroke);
	}
}
