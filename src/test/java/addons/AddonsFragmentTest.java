/*
 * Drives AddonsActivity under Robolectric through three ways of installing the same subtitle
 * add-on: a deep link, a file returned by the document picker, and a direct download URL. The
 * add-on zip is built in memory and holds an addon.xml manifest and a Lua script. For the URL
 * cases, a local NanoHTTPD server serves that zip at /web.zip only. Installs finish on worker
 * threads, so each step is followed by settle. Each install then waits for a confirmation dialog,
 * whose positive button confirm presses.
 */
package addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.R;
import com.rentevan.gui.addons.AddonsActivity;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.addon.AddonManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddonsFragmentTest {
    /**
     * The manifest declares one Subtitles add-on whose module exposes the Lua table Service as a
     * SubtitlesService; the script's search simply returns the query.
     */
    private static byte[] addonZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("addon.xml"));
            zip.write(("<addon id=\"web\" name=\"Web\" version=\"1.0\" type=\"Subtitles\"><description>From a link</description>"
                    + "<module script=\"main.lua\"><object type=\"SubtitlesService\" name=\"Service\"/></module></addon>").getBytes());
            zip.putNextEntry(new ZipEntry("main.lua"));
            zip.write("Service = {}\nfunction Service.search(q, c, l) return q end\n".getBytes());
        }
        return bytes.toByteArray();
    }

    private static void settle() throws Exception {
        // Forty rounds of idling the main looper with 50 ms pauses, about two seconds in all, give
        // worker threads time to post results that the next idle then runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Before
    public void noAddonsInstalled() {
        // AddonManager's lists are static, so without clearing them an add-on left by an earlier
        // test would break the item counts checked here.
        AddonManager.allAddons.clear();
        AddonManager.activeAddons.clear();
    }

    private static NanoHTTPD serve() throws Exception {
        byte[] zip = addonZip();
        // Port 0 lets the system pick a free port, which the tests read back with
        // getListeningPort. Any path other than /web.zip is answered with 404, and the failure
        // case in installFromUrlListsTheAddon relies on that.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return session.getUri().equals("/web.zip")
                        ? newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(zip), zip.length)
                        : newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no");
            }
        };
        server.start();
        return server;
    }

    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The deep link rentevan:install-addon?url=… installs the add-on; removing it empties the list and its folder. */
    @Test
    public void deepLinkInstallsAndRemoveEmptiesTheList() throws Exception {
        NanoHTTPD server = serve();
        try {
            // The download URL travels as the url query parameter of the custom-scheme link, built
            // with the server's real port.
            Intent link = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("rentevan:install-addon?url=http://127.0.0.1:" + server.getListeningPort() + "/web.zip"));
            AddonsActivity activity = Robolectric.buildActivity(AddonsActivity.class, link).setup().visible().get();
            settle();
            confirm();
            RecyclerView list = activity.findViewById(R.id.list_addons);
            assertEquals(1, list.getAdapter().getItemCount());
            // Installation unpacks the add-on into a folder named after its manifest id under
            // AddonManager.addons.
            assertTrue(new File(AddonManager.addons, "web").isDirectory());
            // The install ends on a worker thread; its row is drawn when the main looper next runs.
            for (int i = 0; i < 10 && list.getChildCount() == 0; i++) settle();

            // The row is clicked before its remove button is pressed, and removal asks for
            // confirmation the same way the install does.
            list.getChildAt(0).performClick();
            list.getChildAt(0).findViewById(R.id.addon_remove).performClick();
            confirm();
            assertEquals(0, list.getAdapter().getItemCount());
            assertFalse(new File(AddonManager.addons, "web").exists());
        } finally {
            server.stop();
        }
    }

    /** From a file: the add menu's second entry opens the document picker, and the picked zip installs. */
    @Test
    public void installFromFileListsTheAddon() throws Exception {
        // The zip is written into the app's files directory so that a file URI to it can be handed
        // back as the picker's result.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.zip");
        Files.write(zip.toPath(), addonZip());
        AddonsActivity activity = Robolectric.buildActivity(AddonsActivity.class).setup().visible().get();
        settle();
        activity.findViewById(R.id.add_button).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The picker intent is taken from the activity's started-for-result queue, so the reply
        // below is matched to that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the file URI as data, as a document picker would after the user
        // chose the zip.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        settle();
        confirm();
        assertEquals(1, activity.addonsFragment.adapter.getItemCount());
    }

    /** An add-on zip installs from a URL on 127.0.0.1 into the list; a wrong URL ends in "install failed". */
    @Test
    public void installFromUrlListsTheAddon() throws Exception {
        NanoHTTPD server = serve();
        try {
            // Unlike the other tests, the activity is not made visible here, because the download
            // is started by calling startDownload directly rather than through the UI.
            AddonsActivity activity = Robolectric.buildActivity(AddonsActivity.class).setup().get();
            settle();
            activity.addonsFragment.startDownload("http://127.0.0.1:" + server.getListeningPort() + "/web.zip");
            settle();
            confirm();
            assertEquals(1, AddonManager.allAddons.size());
            assertEquals(1, activity.addonsFragment.adapter.getItemCount());

            // /missing.zip gets the server's 404, so the latest dialog afterwards is the failure
            // alert, whose message is compared with the addon_install_failed string.
            activity.addonsFragment.startDownload("http://127.0.0.1:" + server.getListeningPort() + "/missing.zip");
            settle();
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(com.rentevan.R.string.addon_install_failed), shadowOf(failed).getMessage().toString());
        } finally {
            server.stop();
        }
    }
}
