/*
 * Writes a demo add-on folder, holding a manifest and a Lua script, plus a stray text file into
 * the app's addons directory. It then looks the add-on up through AddonManager and checks the
 * manifest fields, the Lua-backed service and the script's class restrictions. allAddons must end
 * up with exactly one entry even though the stray file is present.
 */
package app.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import com.rentevan.addons.interfaces.SubtitlesService;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddonManagerTest {
    /** At start the manager reads each installed add-on, runs its Lua script and makes its service proxy. */
    @Test
    public void installedAddonLoadsAndItsServiceAnswers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The add-on goes under getFilesDir()/addons, the directory the manager reads, in a folder
        // named after the manifest id used for the lookup.
        File dir = new File(context.getFilesDir(), "addons/demo");
        dir.mkdirs();
        Files.writeString(new File(dir, "addon.xml").toPath(),
                "<addon id=\"demo\" name=\"Demo\" version=\"1.2\" type=\"Subtitles\">"
                        + "<description>Finds nothing</description>"
                        + "<module script=\"main.lua\"><object type=\"SubtitlesService\" name=\"Service\"/></module></addon>");
        Files.writeString(new File(dir, "main.lua").toPath(),
                "Service = {}\n"
                        + "function Service.search(query, content, language)\n"
                        + "  log('searching ' .. query)\n"
                        + "  return query .. ':' .. AddonHelper.subtitles:to2LetterLanguages(language)\n"
                        + "end\n"
                        + "function Service.select(result) return luajava.bindClass('android.os.Process') end\n");
        Files.writeString(new File(context.getFilesDir(), "addons/broken.txt").toPath(), "not an add-on");

        SubtitlesAddon addon = (SubtitlesAddon) AddonManager.findActive("demo");
        // The add-on's work runs through its task queue, so this waits up to 100 × 50 ms, five
        // seconds, for the queue to drain before any field is checked.
        for (int i = 0; i < 100 && !addon.taskQueue.isEmpty(); i++) Thread.sleep(50);

        assertTrue(AddonManager.include.isDirectory());
        assertEquals(1, AddonManager.allAddons.size());
        assertEquals("Demo", addon.props.name);
        assertEquals("Finds nothing", addon.props.description);
        SubtitlesService service = addon.service;
        // The script returns the query, a colon, and the result of converting "eng,fre,xx" to
        // two-letter codes, giving "Movie:en,fr,xx"; the unknown code xx comes through unchanged.
        assertEquals("Movie:en,fr,xx", service.search("Movie", null, "eng,fre,xx"));
        assertNull(addon.settingsBuilder);
        try {
            // select asks luajava to bind android.os.Process. The refusal reaches Java as
            // UndeclaredThrowableException, the wrapper a dynamic proxy throws for a checked
            // exception its interface does not declare.
            service.select(null);
            fail("a script reached a class outside the allowed packages");
        } catch (java.lang.reflect.UndeclaredThrowableException expected) {
            assertTrue(expected.getCause().getMessage().contains("not allowed"));
        }
    }
}
