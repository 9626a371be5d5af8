package app.work.runtime;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import threads.TimerThreadFactory;
import work.Logger;

/**
 * A {@link ScheduledExecutorService} backed timer that enforces time limits
 * on units of work.
 */
public final class WorkTimer {
	public static final String TAG = Logger.tagWithPrefix("WorkTimer");

	/**
	 * Guards both maps; they are only read or changed while holding it.
	 */
	public final Object lock;

	public final HashMap timeoutRunnables;

	public final HashMap listeners;

	public final ScheduledExecutorService executor;

	public WorkTimer() {
		TimerThreadFactory tf = new TimerThreadFactory(this);
		// One thread, so expired timers fire one at a time.
		executor = Executors.newSingleThreadScheduledExecutor(tf);
		timeoutRunnables = new HashMap();
		listeners = new HashMap();
		lock = new Object();
	}

	/**
	 * Starts the countdown for a particular {@link String} representing
	 * a unit of work.  When this countdown completes, the listener will receive
	 * a callback indicating completion of the countdown.
	 *
	 * @param workSpecId The id associated with the work
	 * @param listener   The {@link TimeLimitExceededListener}
	 */
	public void startTimer(String workSpecId, TimeLimitExceededListener listener) {
		synchronized (lock) {
			Logger.get().debug(TAG,
					String.format("Starting timer for %s", workSpecId));
			// Clears any existing entry for the id first, so restarting a timer replaces the old
			// listener.
			stopTimer(workSpecId);
			TimeLimitRunnable command = new TimeLimitRunnable(this, workSpecId);
			timeoutRunnables.put(workSpecId, command);
			listeners.put(workSpecId, listener);
			// 600000 ms is a limit of 10 minutes.
			executor.schedule(command, 600000, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Stops a timer for a {@link String} representing a unit of work.
	 *
	 * @param workSpecId The id associated with the work
	 */
	public void stopTimer(String workSpecId) {
		synchronized (lock) {
			// The scheduled task is not cancelled; removing its entry makes it find nothing when
			// it fires. The listener is removed only when an entry existed.
			if (timeoutRunnables.remove(workSpecId) != null) {
				Logger.get().debug(TAG,
						String.format("Stopping timer for %s", workSpecId));
				listeners.remove(workSpecId);
			}
		}
	}
}
