/*
 * Robolectric test of the onboarding pager. Each click on the action button advances the
 * ViewPager2 one page, the last page shows the get-started text, and a click there or on Skip
 * finishes the activity.
 */
package com.rentevan.gui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.rentevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    /** Next walks the slides; on the last one the button reads "Get started" and closes; Skip closes at once. */
    @Test
    public void nextWalksTheSlidesAndTheLastCloses() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.onboardingViewPager);
        Button action = activity.findViewById(R.id.buttonOnBoardingAction);
        // Three clicks move the pager from page 0 to pages 1, 2 and 3, so the last slide is
        // expected at index 3, with four in all.
        for (int page = 1; page < 4; page++) {
            action.performClick();
            // Idling the main looper lets the page change apply before getCurrentItem is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(activity.getString(R.string.on_boarding_get_started), action.getText().toString());
        assertFalse(activity.isFinishing());
        action.performClick();
        assertTrue(activity.isFinishing());

        OnBoardingActivity skipped = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        skipped.findViewById(R.id.buttonOnBoardingSkip).performClick();
        assertTrue(skipped.isFinishing());
    }
}
