package unnamed;

// Clears the field's key input state and disables its timer.
final class ResetTask implements Runnable {
	private final Calendar     target;

	ResetTask(Calendar target) {
		this.target = target;
	}

	public final void run() {
		Calendar.setLastKey(target, 0);
		Calendar.setKeyCount(target, 0);

		Calendar.getKeyTimer(target).setRunning(false);
	}
}
