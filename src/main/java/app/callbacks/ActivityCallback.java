package app.callbacks;

/**
 * A screen's follow-up once the billing state is known, by kind (3: the home screen). The first
 * commit gives the home screen nothing more to do then: the remove-ads button is already set.
 */
public final class ActivityCallback implements Runnable {
    public final int kind;
    public final Object screen;

    public ActivityCallback(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
    }
}
