/* Stand-in for the Play services Task that CastContext.getSharedInstance answers with: already complete. */
package app.cast;

public final class CastTask<T> {
    private final T result;

    public CastTask(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }
}
