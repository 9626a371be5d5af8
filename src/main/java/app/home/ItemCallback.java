package app.home;

/**
 * What a home list row calls back when it is tapped; the home screen (HomeFragment) is the one.
 */
public interface ItemCallback {
}
