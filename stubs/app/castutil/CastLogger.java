/* Stand-in for the Cast framework's logger under its renamed name: messages go to the log. */
package app.castutil;

public final class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public String format(String message) {
        return message;
    }

    public void d(String message) {
        android.util.Log.d(tag, message);
    }
}
