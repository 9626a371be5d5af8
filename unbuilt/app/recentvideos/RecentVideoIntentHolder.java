/*
 * Extends g6.e_2 with a writable int field, selectedIndex, which starts at 0.
 */
package app.recentvideos;

public final class RecentVideoIntentHolder extends g6.e_2 {
    public int selectedIndex;
}
