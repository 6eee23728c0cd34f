package unnamed;

// Toggles the cursor while the field is focused or the cursor is still shown.
final class UpdateTask implements Runnable {
	private final Calendar     target;

	UpdateTask(Calendar target) {
		this.target = target;
	}

	public final void run() {
		if (Calendar.isFocused(target) | Calendar.isCursorVisible(target)) {
			Calendar.setCursorVisible(target, !Calendar.isCursorVisible(target));

			Calendar.requestRepaint(target);
		}
	}
}
