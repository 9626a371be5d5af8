/*
 * Moves a worker to the foreground in two stages that share one future. WorkForegroundRunnable
 * runs mode 0 to fetch the worker's foreground info and registers mode 1 as a listener on that
 * same future. Mode 1 reads the info and marks the worker to run in foreground. It then posts a
 * ForegroundUpdateTask to the updater's executor and ties WorkForegroundRunnable's future to that
 * task's result.
 */
package app.work.runtime;

import android.content.Context;
import android.support.v4.media.session.u_2;

import androidx.work.ListenableWorker;

import app.executor.TaskExecutor;
import app.view.ForegroundUpdateTask;

import futures.SettableFuture;
import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.Logger;

import java.util.UUID;

/**
 * Mode 0 requests the worker's foreground info; any other mode applies the
 * received foreground info through the {@link WorkForegroundUpdater}.
 */
public final class ForegroundInfoRunnable implements Runnable {
	public final int mode;
	public final WorkForegroundRunnable workForegroundRunnable;
	public final SettableFuture future;

	public ForegroundInfoRunnable(
			WorkForegroundRunnable workForegroundRunnable,
			SettableFuture future,
			int mode) {
		this.mode = mode;
		this.workForegroundRunnable = workForegroundRunnable;
		this.future = future;
	}

	@Override
	public void run() {
		int mode = this.mode;
		SettableFuture future = this.future;
		WorkForegroundRunnable workForegroundRunnable =
				this.workForegroundRunnable;
		switch (mode) {
			case 0: {
				var foregroundInfoFuture =
						workForegroundRunnable
								.worker.getForegroundInfoAsync();
				// Links future to the worker's own async result, so the mode 1 listener fires once
				// the worker provides its info.
				future.setFuture(foregroundInfoFuture);
				return;
			}
			default: {
				try {
					// Mode 1 runs only as a listener after completion, so get does not block here.
					// A failure in the worker's future is rethrown here and handled by the catch
					// below.
					ForegroundInfo foregroundInfo = (ForegroundInfo) future.get();
					if (foregroundInfo == null) {
						throw new IllegalStateException(
								String.format(
										"Worker was marked important (%s) but did not provide ForegroundInfo",
										workForegroundRunnable.workSpec.workerClassName)
						);
					}

					String tag = WorkForegroundRunnable.TAG;
					Logger
							.get()
							.debug(tag, String.format("Updating notification for %s",
									workForegroundRunnable.workSpec.workerClassName));

					ListenableWorker worker = workForegroundRunnable.worker;
					worker.setRunInForeground(true);
					SettableFuture future1 = workForegroundRunnable.future;
					ForegroundUpdater foregroundUpdater =
							workForegroundRunnable.foregroundUpdater;
					Context context = workForegroundRunnable.context;

					UUID id = worker.getId();
					WorkForegroundUpdater updater =
							(WorkForegroundUpdater) foregroundUpdater;
					SettableFuture updateFuture = new SettableFuture();
					ForegroundUpdateTask runnable = new ForegroundUpdateTask(updater,
							updateFuture,
							id,
							foregroundInfo,
							context,
							1
					);
					TaskExecutor taskExecutor = updater.taskExecutor;
					((u_2) taskExecutor).j(runnable);

					// WorkForegroundRunnable's future completes only when the update task
					// completes updateFuture.
					future1.setFuture(updateFuture);
				} catch (Throwable throwable) {
					// Every failure, including missing foreground info, fails
					// WorkForegroundRunnable's future instead of propagating from run.
					workForegroundRunnable.future.setException(throwable);
				}
			}
		}
	}
}
