/*
 * Stand-in for AndroidX lifecycle-process's ProcessLifecycleOwner (an AAR, not on a class path): the
 * app process counts as STARTED while one of its activities is started, RESUMED while one is resumed.
 * Its Initializer provider (in the manifest, as the real library's start-up provider is) hooks it in.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final State lifecycle = new State();
    private int started;
    private int resumed;

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void update() {
        lifecycle.current = resumed > 0 ? Lifecycle.State.RESUMED
                : started > 0 ? Lifecycle.State.STARTED : Lifecycle.State.CREATED;
    }

    static final class State extends Lifecycle {
        Lifecycle.State current = Lifecycle.State.CREATED;

        /**
         * Observers are dropped and never called in this stub, so only getCurrentState follows the
         * activities, whereas the real process lifecycle delivers its start, resume, pause and
         * stop events to registered observers.
         */
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return current;
        }
    }

    public static final class Initializer extends ContentProvider {
        @Override
        public boolean onCreate() {
            ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(
                    new Application.ActivityLifecycleCallbacks() {
                        public void onActivityCreated(Activity a, Bundle b) {}
                        public void onActivityStarted(Activity a) { INSTANCE.started++; INSTANCE.update(); }
                        public void onActivityResumed(Activity a) { INSTANCE.resumed++; INSTANCE.update(); }
                        // The state drops at once here, whereas the real owner waits a short delay
                        // after the last activity pauses or stops, so that a configuration change
                        // does not count.
                        public void onActivityPaused(Activity a) { INSTANCE.resumed--; INSTANCE.update(); }
                        public void onActivityStopped(Activity a) { INSTANCE.started--; INSTANCE.update(); }
                        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                        public void onActivityDestroyed(Activity a) {}
                    });
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
