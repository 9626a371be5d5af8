/*
 * Pairs the work database with the task executor for progress updates; the constructor only stores
 * both references.
 */
package app.work.runtime;

import androidx.work.impl.WorkDatabase;

import app.executor.TaskExecutor;

import work.Logger;
import work.ProgressUpdater;

/**
 * {@link ProgressUpdater} backed by the work database and a task executor.
 */
public final class WorkProgressUpdater implements ProgressUpdater {

	public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

	public final WorkDatabase workDatabase;

	public final TaskExecutor taskExecutor;

	public WorkProgressUpdater(
			WorkDatabase workDatabase,
			TaskExecutor taskExecutor) {
		this.workDatabase = workDatabase;
		this.taskExecutor = taskExecutor;
	}
}
