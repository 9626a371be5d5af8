/*
 * Holds what a foreground update needs: the foreground processor, the task executor and the work
 * spec DAO. ForegroundInfoRunnable casts its ForegroundUpdater to this class and posts its update
 * task to taskExecutor.
 */
package app.work.runtime;

import androidx.work.impl.WorkDatabase;

import app.executor.TaskExecutor;

import foreground.ForegroundProcessor;
import work.ForegroundUpdater;
import work.Logger;
import workspec.WorkSpecDao;

/**
 * {@link ForegroundUpdater} backed by the work database, a foreground processor
 * and a task executor.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {

	private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

	public final ForegroundProcessor foregroundProcessor;

	public final TaskExecutor taskExecutor;

	public final WorkSpecDao workSpecDao;

	public WorkForegroundUpdater(
			WorkDatabase workDatabase,
			ForegroundProcessor foregroundProcessor,
			TaskExecutor taskExecutor) {
		this.foregroundProcessor = foregroundProcessor;
		this.taskExecutor = taskExecutor;
		// Only the DAO is kept; the database reference itself is not stored.
		this.workSpecDao = workDatabase.workSpecDao();
	}
}
