/*
 * Runs when a WorkTimer countdown for one work id elapses. Under the timer's lock it removes the
 * runnable and listener entries for that id, and if both were present it logs and stops the work
 * through the listener. If stopTimer removed the entry first, it only logs that the timer had
 * already completed.
 */
package app.work.runtime;

import commands.TimeLimitedWorkHandler;
import work.Logger;

/**
 * A {@link Runnable} used to notify the {@link TimeLimitExceededListener} of a work id
 * that the work has exceeded the time limit.
 */
public final class TimeLimitRunnable implements Runnable {

	public final WorkTimer workTimer;
	public final String workSpecId;

	public TimeLimitRunnable(WorkTimer workTimer, String workSpecId) {
		this.workTimer = workTimer;
		this.workSpecId = workSpecId;
	}

	@Override
	public void run() {
		WorkTimer workTimer = this.workTimer;
		Object lock = workTimer.lock;
		synchronized (lock) {

			TimeLimitRunnable timeoutRunnable;
			// Because removal happens under the shared lock, a timeout and stopTimer exclude each
			// other, and the work is stopped at most once per timer.
			timeoutRunnable = (TimeLimitRunnable) workTimer.timeoutRunnables.remove(workSpecId);
			if (timeoutRunnable != null) {
				TimeLimitExceededListener listener =
						(TimeLimitExceededListener) workTimer.listeners.remove(workSpecId);
				if (listener != null) {
					String workSpecId = this.workSpecId;
					// The listener must be a TimeLimitedWorkHandler, or this cast throws
					// ClassCastException.
					TimeLimitedWorkHandler worker = (TimeLimitedWorkHandler) listener;
					Logger logger = Logger.get();
					String message = String.format("Exceeded time limits on execution for %s",
							workSpecId);
					Throwable[] throwables = new Throwable[0];
					logger.debug(TimeLimitedWorkHandler.TAG, message, throwables);
					worker.stopWork();
				}
			} else {
				Logger.get().debug("WrkTimerRunnable", String.format("Timer with %s is already marked as "
						+ "complete.", workSpecId));
			}

		}
	}
}
