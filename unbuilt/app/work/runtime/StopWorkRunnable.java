/*
 * Stops one work item inside a database transaction, using either the processor's foreground stop
 * or its normal stop. The normal path first puts running work back in the queue when the processor
 * does not hold it in foreground. The processor's result is logged. The transaction is committed
 * only if no step throws, because endTransaction in finally otherwise ends it without success.
 */
package app.work.runtime;

import androidx.work.impl.WorkDatabase;

import work.Logger;
import work.WorkState;
import workimpl.Processor;
import workimpl.WorkManagerImpl;
import workspec.WorkSpecDao;

/**
 * A {@link Runnable} that asks the {@link Processor} to stop the work with the
 * given id.
 */
public final class StopWorkRunnable implements Runnable {

	public static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");

	public final WorkManagerImpl processor;

	public final String workSpecId;

	public final boolean stopInForeground;

	public StopWorkRunnable(
			WorkManagerImpl processor,
			String workSpecId,
			boolean stopInForeground) {
		this.processor = processor;
		this.workSpecId = workSpecId;
		this.stopInForeground = stopInForeground;
	}

	@Override
	public void run() {
		WorkManagerImpl processor = this.processor;
		WorkDatabase workDatabase = processor.database;
		Processor workProcessor = processor.processor;
		WorkSpecDao workSpecDao = workDatabase.workSpecDao();
		workDatabase.beginTransaction();
		try {
			String workSpecId1 = workSpecId;

			boolean containsWork;
			synchronized (workProcessor.lock) {
				// The map is read under the processor's lock, but the result is only a snapshot
				// that can change once the lock is released.
				containsWork = workProcessor.foregroundWorkMap.containsKey(workSpecId1);
			}
			boolean processorContainsWorkSpecId;

			// containsWork is consulted only on the normal stop path.
			if (stopInForeground) {
				processorContainsWorkSpecId = processor.processor.stopForegroundWork(
						workSpecId);
			} else {
				// Running work that the processor does not hold in the foreground goes back to the queue.
				if (!containsWork && workSpecDao.getState(workSpecId) == WorkState.RUNNING) {
					workSpecDao.setState(WorkState.ENQUEUED, workSpecId);
				}
				processorContainsWorkSpecId =
						processor.processor.stopWork(
								workSpecId);
			}

			Logger logger = Logger.get();
			String format = String.format("StopWorkRunnable for %s; Processor.stopWork = %s",
					workSpecId, processorContainsWorkSpecId);
			logger.debug(TAG, format);

			workDatabase.setTransactionSuccessful();
		} finally {
			workDatabase.endTransaction();
		}
	}
}
