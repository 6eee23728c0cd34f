/*
 * Pointer handler for a ScrollPane. It captures a press, remembers the pressed component and the
 * pointer's y position, and passes later pointer events on to that component. It also turns
 * vertical drags into one-step scrolls of the pane's scroll target.
 */
package unnamed;

final class ScrollHandler extends Handler {
	private final ScrollPane owner;

	private Component        delegate;
	private int              lastPosition;

	private ScrollHandler(ScrollPane owner, byte unused) {
		this.owner = owner;
		delegate = null;
	}

	public final void handleEvent(int type, int x, int y, int z) {
		// Without a scroll target there is nothing to scroll, so all event types are ignored.
		if (ScrollPane.getScrollTarget(owner) == null) {
			return;
		}

		switch (type) {
		case 4:
			activate();
			break;
		case 5:
			break;
		case 7:
			// scroll one step once the pointer has moved past the threshold
			if (lastPosition - y > getMetrics().getScrollThreshold()) {
				ScrollPane.getScrollTarget(owner).scrollBy(-1);
				ScrollPane.refresh(owner);

				lastPosition = y;
			} else if (lastPosition - y < -getMetrics().getScrollThreshold()) {
				ScrollPane.getScrollTarget(owner).scrollBy(1);
				ScrollPane.refresh(owner);

				lastPosition = y;
			}

			break;
		default:
		}
	}

	public final void dispatchEvent(int action, int dx, int dy, long elapsedTime, PointerEvent event) {
		super.dispatchEvent(action, dx, dy, elapsedTime, event);

		// On a press whose target is another component, that component becomes the delegate and
		// the event is redirected here. A press on this handler itself clears the delegate, so
		// later events are not forwarded.
		if (action == 4) {
			if (equals(event.target)) {
				delegate = null;
			} else {
				delegate = event.target;

				lastPosition = event.y;

				event.redirect(this, event.x, event.y);
			}
		} else if (delegate != null) {
			delegate.dispatchEvent(action, dx, dy, elapsedTime, event);
		}
	}

	ScrollHandler(ScrollPane owner) {
		this(owner, (byte) 0);
	}
}
