/*
 * Runs a runnable through one of three targets chosen by kind at construction. Kind 0 posts it to
 * the Handler inside a HandlerHolder, kind 1 passes a WrappedRunnable around it to another
 * Executor, and any other value submits it to a TaskHost's scheduler.
 */
package app.executor;

import android.os.Handler;
import android.support.v4.media.session.HandlerHolder;

import app.ui.WrappedRunnable;

import app.analytics.TaskHost;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * The target must have the type the kind expects; a mismatch shows up only when execute runs,
     * as a ClassCastException.
     */
    public DispatchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        // The kind selects how the target dispatches the runnable.
        switch(kind) {
            case 0:
                ((Handler) ((HandlerHolder)target).handler).post(runnable);
                return;
            case 1:
                ((Executor)target).execute(new WrappedRunnable(20, runnable));
                return;
            default:
                ((TaskHost)target).getScheduler().submit(runnable);
        }
    }
}
