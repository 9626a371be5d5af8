package app.callbacks;

/**
 * A screen's follow-up once the billing state is known, by kind (3: the home screen, 4: settings,
 * 5: add-ons). The first commit gives them nothing more to do then: the remove-ads state is already
 * applied.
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
