package unnamed;

final class KeyboardBinding extends InputBinding {

	private int mode;

	public KeyboardBinding(int mode) {
		this.mode = mode;

		applyStyle(getLoader());
	}

	public final void applyStyle(Loader loader) {
		super.applyStyle(loader);

		Action action;

		// mode 0 assigns nothing; modes below 1 use the KEYBOARD-CONTROL entries
		if (mode != 0) {
			if (mode < 1) {
				setIdleAction((action = loader.getAction("KEYBOARD-CONTROL")) == null ? NoAction.INSTANCE : action);
				setPressedAction((action = loader.getAction("KEYBOARD-CONTROL-DOWN")) == null ? NoAction.INSTANCE : action);
			} else {
				setIdleAction((action = loader.getAction("KEYBOARD")) == null ? NoAction.INSTANCE : action);
				setPressedAction((action = loader.getAction("KEYBOARD-DOWN")) == null ? NoAction.INSTANCE : action);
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
