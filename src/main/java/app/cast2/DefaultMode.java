/*
 * Provides a shared DefaultMode instance of StreamMode through DEFAULT.
 */
package app.cast2;

public final class DefaultMode extends StreamMode
{
    public static final DefaultMode DEFAULT;

    static {
        DEFAULT = new DefaultMode();
    }
}
