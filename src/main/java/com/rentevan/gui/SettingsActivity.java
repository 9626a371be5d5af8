/*
 * Builds the settings screen. The activity sets up a toolbar with an up arrow and places
 * SettingsFragment in the content frame. The fragment loads the preference XML, fills the video
 * storage list with this device's folders at runtime, and points the add-ons and About rows at
 * their activities.
 */
package com.rentevan.gui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.rentevan.R;
import com.rentevan.gui.addons.AddonsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.SwitchingCallback;
import app.resource.BillingManager;
import app.ui2.UpdateCheckActivity;

/**
 * The settings screen: the preferences the app reads from its default preferences, and the way to
 * the add-ons and About screens.
 */
public final class SettingsActivity extends UpdateCheckActivity {
    public SettingsActivity() {
        super(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings);
        setSupportActionBar(toolbar);
        // This is non-null because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses replace rather than add, so a recreated activity does not stack a second fragment
        // over the restored one.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commit();
        BillingManager.whenReady(new SwitchingCallback(3, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes settings, which returns to the screen below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The preferences, from res/xml/preferences.xml; the storage choices are this device's folders. */
    public static final class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            List<CharSequence> names = new ArrayList<>();
            List<CharSequence> values = new ArrayList<>();
            names.add(getString(R.string.storage_internal));
            values.add("");
            // One folder per storage volume, with primary external storage first. An entry is null
            // when that volume is not available at the moment.
            File[] external = getActivity().getExternalFilesDirs(null);
            for (File dir : external) {
                // Nulls are skipped for both lists together, so names and values stay aligned by
                // index. With one SD card, for example, there are three choices.
                if (dir != null) {
                    names.add(dir.getPath());
                    values.add(dir.getPath());
                }
            }
            // The preferences XML must define video_storage as a ListPreference, or this cast
            // fails.
            ListPreference storage = (ListPreference) findPreference("video_storage");
            storage.setEntries(names.toArray(new CharSequence[0]));
            storage.setEntryValues(values.toArray(new CharSequence[0]));
            // Tapping these rows starts the activity directly, with no click listener needed.
            findPreference("addons").setIntent(new Intent(getActivity(), AddonsActivity.class));
            findPreference("about").setIntent(new Intent(getActivity(), AboutActivity.class));
        }
    }
}
