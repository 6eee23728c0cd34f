/*
 * Chooses the idle and pressed actions of a keyboard binding from the loader, based on an int
 * mode. The constructor applies the style once, and setMode only stores the value, so a new mode
 * takes effect at the next applyStyle call.
 */
package unnamed;

final class KeyboardBinding extends InputBinding {

	private int mode;

	public KeyboardBinding(int mode) {
		this.mode = mode;

		applyStyle(getLoader());
	}

	public final void applyStyle(Loader loader) {
		// The superclass style is applied first, so the mode-specific actions below replace
		// whatever it set.
		super.applyStyle(loader);

		// mode 0 assigns nothing; modes below 1 use the KEYBOARD-CONTROL entries
		if (mode != 0) {
			if (mode < 1) {
				setIdleAction(loader.loadAction("KEYBOARD-CONTROL"));
				setPressedAction(loader.loadAction("KEYBOARD-CONTROL-DOWN"));
			} else {
				setIdleAction(loader.loadAction("KEYBOARD"));
				setPressedAction(loader.loadAction("KEYBOARD-DOWN"));
			}
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final int getMode() {
		return mode;
	}
}
