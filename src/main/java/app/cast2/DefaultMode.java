package app.cast2;

/**
 * Singleton address type that StreamingServer reports until mode is replaced.
 */
public final class DefaultMode extends x7.c_2
{
    public static final DefaultMode DEFAULT;

    static {
        DEFAULT = new DefaultMode();
    }
}
