/*
 * Decides whether a worker needs foreground setup before it runs, and reports the outcome through
 * future. Work that is not expedited, and any work when VersionCompat.isAtLeastS() is true,
 * resolves at once with null. Other work fetches its foreground info and applies it through two
 * ForegroundInfoRunnable steps on the task executor.
 */
package app.work.runtime;

import android.content.Context;
import android.support.v4.media.session.u_2;

import androidx.work.ListenableWorker;

import app.executor.TaskExecutor;

import compat.VersionCompat;
import futures.SettableFuture;
import work.ForegroundUpdater;
import work.Logger;
import workspec.WorkSpec;

import java.util.concurrent.Executor;

/**
 * A {@link Runnable} to define work that needs to be done to set a {@link ListenableWorker}
 * in a foreground state.
 */
public final class WorkForegroundRunnable implements Runnable {

	public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");

	/**
	 * Completed with null, with the foreground update's result, or with an exception by
	 * ForegroundInfoRunnable.
	 */
	public final SettableFuture future = new SettableFuture();

	public final Context context;

	public final WorkSpec workSpec;

	public final ListenableWorker worker;

	public final ForegroundUpdater foregroundUpdater;

	public final TaskExecutor taskExecutor;

	public WorkForegroundRunnable(
			Context context,
			WorkSpec workSpec,
			ListenableWorker worker,
			WorkForegroundUpdater foregroundUpdater,
			TaskExecutor taskExecutor) {
		this.context = context;
		this.workSpec = workSpec;
		this.worker = worker;
		this.foregroundUpdater = foregroundUpdater;
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void run() {
		if (!workSpec.expedited
				|| VersionCompat.isAtLeastS()
		) {
			SettableFuture future = this.future;
			future.set(null);
		} else {
			SettableFuture future1 = new SettableFuture();
			TaskExecutor executor1 = this.taskExecutor;
			((Executor) ((u_2) executor1).B)
					.execute(new ForegroundInfoRunnable(this, future1, 0));
			// The mode 1 step is attached as a listener on future1 with the same executor, so it
			// runs only after mode 0's fetched info has completed.
			future1.addListener(new ForegroundInfoRunnable(this, future1, 1),
					(Executor) ((u_2) taskExecutor).B);
		}
	}
}
