/*
 * Immutable holder pairing a timestamp with a name and an enabled flag, each set once in the
 * constructor.
 */
package app.analytics;

public final class TimedValue {

    public final boolean enabled;
    public final String name;
    public final long timestamp;

    public TimedValue(long timestamp, String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
