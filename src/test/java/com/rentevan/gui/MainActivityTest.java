/*
 * Robolectric test of the home screen across two launches in one run. Before each test, every
 * service that the package manager lists for the app is made unbindable. The first launch must
 * show the empty-list layout and the add button and start OnBoardingActivity. The second launch
 * must start no onboarding.
 */
package com.rentevan.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;

import com.rentevan.R;
import com.rentevan.gui.onboarding.OnBoardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void servicesNotRunning() throws Exception {
        // No playback service runs yet, so binding to one without creating it connects nothing.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The services come from the app's package info fetched with GET_SERVICES. Declaring each
        // one unbindable makes Robolectric's bindService report failure instead of connecting to a
        // service.
        for (ServiceInfo service : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_SERVICES).services) {
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(pkg, service.name));
        }
    }

    /** The launcher opens the home screen with its empty list, and the onboarding once, on the first run. */
    @Test
    public void launcherShowsHomeAndOnboardingOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main looper's queued tasks lets posted work finish before the visibility and
        // started-activity checks read the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.nothing_layout).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.add_fab).getVisibility());
        // getNextStartedActivity pops the oldest intent the activity started, so the first one
        // recorded must be the onboarding.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Both launches run inside one test, so the app's stored state persists between them. That
        // is what lets this launch count as not the first run.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Pops started intents until none is left, so every intent the second launch started is
        // checked.
        while ((started = shadowOf(second).getNextStartedActivity()) != null) {
            assertNotEquals(OnBoardingActivity.class.getName(), String.valueOf(started.getComponent()));
        }
    }
}
