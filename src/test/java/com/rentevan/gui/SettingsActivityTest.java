/*
 * Robolectric test of the settings screen. It reads the PreferenceFragment in the content frame
 * and checks the intents behind the "addons" and "about" preferences and the subtitle encoding
 * default. It then opens AboutActivity, checks its version line, and clicks the first link in the
 * privacy text, expecting an ACTION_VIEW intent for that link's URL.
 */
package com.rentevan.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.gui.addons.AddonsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /** Settings leads to the add-ons and About screens; About shows the version and its links open with ACTION_VIEW. */
    @Test
    public void settingsLeadToAddonsAndAboutWhoseLinksOpen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its container id, so the cast holds only if the settings screen
        // places a framework PreferenceFragment there.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(AddonsActivity.class.getName(), fragment.findPreference("addons").getIntent().getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), fragment.findPreference("about").getIntent().getComponent().getClassName());
        assertEquals("UTF-8", ((android.preference.ListPreference) fragment.findPreference("subtitles_text_encoding")).getValue());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.appVer);
        // startsWith lets the shown text carry more after the app_ver string formatted with the
        // version.
        assertTrue(version.getText().toString().startsWith(about.getString(R.string.app_ver, "1.0.17")));
        TextView privacy = about.findViewById(R.id.privacyPolicyLink);
        // getSpans over the whole text returns its URLSpans. links[0] requires at least one, or
        // the index throws.
        URLSpan[] links = ((android.text.Spanned) privacy.getText()).getSpans(0, privacy.getText().length(), URLSpan.class);
        // URLSpan.onClick starts an ACTION_VIEW intent for its URL from the view's context, here
        // the activity, whose shadow records it.
        links[0].onClick(privacy);
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(links[0].getURL()), opened.getData());
    }
}
