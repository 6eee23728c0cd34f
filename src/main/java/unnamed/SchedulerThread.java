/*
 * Worker thread that runs a Ticker's task repeatedly, reading delay, period, pause and running
 * state through Ticker's static accessors on every pass. It holds its own monitor so that wait can
 * pause between runs, and it removes itself as the ticker's worker when running ends.
 */
package unnamed;

final class SchedulerThread extends Thread {
	private final Ticker      owner;

	SchedulerThread(Ticker owner) {
		this.owner = owner;
	}

	public final void run() {
		synchronized (this) {
			long remaining;

			// The loop waits one period before the first run when not paused, so only delay minus
			// period is waited here. For example, a delay of 500 and a period of 200 give 300 here
			// plus 200 in the loop, so the task first runs at 500. When paused, the full delay is
			// waited.
			if ((remaining = Ticker.getDelay(owner) - (Ticker.isPaused(owner) ? 0 : Ticker.getPeriod(owner))) > 0) {
				try {
					wait(remaining);
				} catch (final Exception caught) {
				}
			}

			while (Ticker.isRunning(owner)) {
				try {
					// When not paused the wait comes before each run; when paused it comes after
					// the run instead, at the bottom of the loop.
					if (Ticker.isRunning(owner) && !Ticker.isPaused(owner)) {
						wait(Ticker.getPeriod(owner));
					}

					if (Ticker.isRunning(owner)) {
						Ticker.getTask(owner).run();
					}

					if (Ticker.isRunning(owner) && Ticker.isPaused(owner)) {
						wait(Ticker.getPeriod(owner));
					}
				} catch (final InterruptedException caught) {
				}
			}

			Ticker.clearWorker(owner, this);
		}
	}
}
