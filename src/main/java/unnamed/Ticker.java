/*
 * Holds a task, start delay, period and pause flag for a SchedulerThread worker, which reads them
 * through the static accessors. setRunning starts the worker, interrupts a running one, or stops
 * it. isRunning and clearWorker compare against the current worker, so a replaced thread no longer
 * counts as running and cannot clear its successor.
 */
package unnamed;

public final class Ticker {
    private boolean running = false;

    private Runnable task = null;
    private Thread worker = null;

    private int delay;
    private int period;
    private boolean paused;

    public Ticker(Runnable task, int period) {
        this(task,0,period,false);
    }

    public Ticker(Runnable task, int delay, int period) {
        this(task,delay,period,false);
    }

    private Ticker(Runnable task, int delay, int period, boolean start) {
        // A null task or a period of 0 or less throws IllegalArgumentException. The delay is not
        // checked.
        if(task != null && period > 0) {
            this.task = task;
            this.delay = delay;
            this.period = period;
            this.paused = false;
        } else {
            throw new IllegalArgumentException("invalid");
        }
    }

    public final void setRunning(boolean set) {
        if(set && worker == null) {
            worker = new SchedulerThread(this);
            synchronized(worker) {
                running = true;
                worker.start();
            }
        } else if(worker != null) {
            // Asking to run while a worker exists interrupts it instead of starting a second
            // thread.
            if(set) {
                synchronized(worker) {
                    worker.interrupt();
                }
            } else {
                synchronized(worker) {
                    // The worker is notified and then dropped, so the next start creates a new
                    // thread. Stopping with no worker does nothing.
                    running = false;
                    worker.notify();
                    worker = null;
                }
            }
        }
    }

    // accessors used by SchedulerThread
    static int getDelay(Ticker ticker) {
        return ticker.delay;
    }

    static boolean isPaused(Ticker ticker) {
        return ticker.paused;
    }

    static int getPeriod(Ticker ticker) {
        return ticker.period;
    }

    // Only the ticker's current worker runs: one stopped and replaced ends at its next check.
    static boolean isRunning(Ticker ticker) {
        return ticker.running && ticker.worker == Thread.currentThread();
    }

    static Runnable getTask(Ticker ticker) {
        return ticker.task;
    }

    static Thread clearWorker(Ticker ticker, Thread thread) {
        // The slot is cleared only when the given thread is still the current worker. The return
        // value is always null.
        if(ticker.worker == thread) {
            ticker.worker = null;
        }
        return null;
    }
}
