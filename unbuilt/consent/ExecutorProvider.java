/*
 * Wraps a WorkerExecutor and exposes it only through the Executor interface.
 */
package consent;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public final Executor delegate;

    public ExecutorProvider(WorkerExecutor executor) {
        this.delegate = executor;
    }
}
