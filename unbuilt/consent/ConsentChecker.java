/*
 * Decides whether ads may be requested from stored consent preferences, reading the initialized
 * flag under its lock.
 */
package consent;

public final class ConsentChecker {
    public boolean initialized = false;
    public final Object lock = new Object();
    public final ConsentPreferences settings;
    public final ConsentStorage storage;

    public ConsentChecker(ConsentPreferences consentPreferences, ConsentStorage consentStorage) {
        this.settings = consentPreferences;
        this.storage = consentStorage;
    }

    public final boolean canRequestAds() {
        // A stored misconfiguration flag returns true before initialization is even checked.
        if (this.settings.preferences.getBoolean("is_pub_misconfigured", false)) {
            return true;
        }
        boolean isInitialized;
        synchronized (this.lock) {
            isInitialized = this.initialized;
        }
        int i;
        // Before initialization the status counts as 0 and yields false; afterwards a stored
        // consent_status of 1 or 3 yields true, while 2 yields false.
        if (!isInitialized) {
            i = 0;
        } else {
            i = this.settings.preferences.getInt("consent_status", 0);
        }
        return i == 1 || i == 3;
    }
}
