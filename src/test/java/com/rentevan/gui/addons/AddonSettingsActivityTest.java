/*
 * Writes a Subtitles add-on, an addon.xml manifest plus a Lua script, into the app's files
 * directory, then opens AddonSettingsActivity for it. The script's Settings.build returns a screen
 * with one switch. Its valueChanged hook stores "key=checked" in the Lua global Changed, which
 * Service.search returns, so a search after the click shows whether the change reached the script.
 * The test waits for the list to fill, clicks the row, checks the stored preference, and recreates
 * the activity.
 */
package com.rentevan.gui.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.addon.AddonManager;
import app.addon.SubtitlesAddon;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddonSettingsActivityTest {
    /** The screen that the add-on's Lua SettingsBuilder builds shows, a change is stored and reaches the script, and a rotation keeps it open. */
    @Test
    public void settingShowsAndAChangeReachesTheScript() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder name "opts" matches the id in the manifest and the addon_id extra passed to
        // the activity below.
        File dir = new File(context.getFilesDir(), "addons/opts");
        dir.mkdirs();
        Files.writeString(new File(dir, "addon.xml").toPath(), "<addon id=\"opts\" name=\"Opts\" version=\"1\" type=\"Subtitles\">"
                + "<module script=\"main.lua\"><object type=\"SubtitlesService\" name=\"Service\"/>"
                + "<object type=\"SettingsBuilder\" name=\"Settings\"/></module></addon>");
        // Changed starts as nil in Lua, so search returns nil until valueChanged has run once.
        Files.writeString(new File(dir, "main.lua").toPath(), "Service = {}\n"
                + "function Service.search(q, c, l) return Changed end\n"
                + "Settings = {}\n"
                + "function Settings.build()\n"
                + "  local screen = AddonHelper.settings.AddonSettingsScreen.new()\n"
                + "  local p = AddonHelper.settings.AddonSwitchPreference.new('hd')\n"
                + "  p:setTitle('HD only')\n"
                + "  p:setDefaultValue(false)\n"
                + "  screen:add(p)\n"
                + "  return screen\n"
                + "end\n"
                + "function Settings.valueChanged(screen, key) Changed = key .. '=' .. tostring(screen:get(key):isChecked()) end\n");
        // Looked up only after both files are written. The same object's service is queried at the
        // end to see the script's state.
        SubtitlesAddon addon = (SubtitlesAddon) AddonManager.findActive("opts");

        ActivityController<AddonSettingsActivity> controller = Robolectric.buildActivity(AddonSettingsActivity.class,
                new Intent(context, AddonSettingsActivity.class).putExtra("addon_id", "opts")).setup().visible();
        AddonSettingsActivity activity = controller.get();
        ListView list = null;
        // Polls up to 60 times, 50 ms apart (about 3 s), running the main looper until the list
        // view exists and has a row. If it never fills, the title check below fails on a null list
        // or row.
        for (int i = 0; i < 60 && (list == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = activity.findViewById(android.R.id.list);
        }
        assertEquals("HD only", ((android.widget.TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // A fixed 40 rounds of 50 ms (about 2 s) with no exit condition give the click time to
        // store the value and call the script before the checks.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The preferences file is named "addon_" plus the id. Mode 0 is MODE_PRIVATE, and false is
        // the fallback if the key was never written.
        assertEquals(true, context.getSharedPreferences("addon_opts", 0).getBoolean("hd", false));
        // The switch's default false, flipped by the click, makes valueChanged set Changed to "hd"
        // .. '=' .. tostring(true), giving "hd=true".
        assertEquals("hd=true", addon.service.search("x", null, "eng"));

        // A rotation recreates the screen with its settings restored; it stays open.
        controller.recreate();
        assertFalse(controller.get().isFinishing());
    }
}
