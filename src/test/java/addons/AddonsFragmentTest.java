package addons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.rentevan.gui.addons.AddonsActivity;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.addon.AddonManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddonsFragmentTest {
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
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** An add-on zip installs from a URL on 127.0.0.1 into the list; a wrong URL ends in "install failed". */
    @Test
    public void installFromUrlListsTheAddon() throws Exception {
        byte[] zip = addonZip();
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return session.getUri().equals("/web.zip")
                        ? newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(zip), zip.length)
                        : newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no");
            }
        };
        server.start();
        try {
            AddonsActivity activity = Robolectric.buildActivity(AddonsActivity.class).setup().get();
            settle();
            int before = AddonManager.allAddons.size();
            activity.addonsFragment.startDownload("http://127.0.0.1:" + server.getListeningPort() + "/web.zip");
            settle();
            AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
            install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals(before + 1, AddonManager.allAddons.size());
            assertEquals(before + 1, activity.addonsFragment.adapter.getItemCount());

            activity.addonsFragment.startDownload("http://127.0.0.1:" + server.getListeningPort() + "/missing.zip");
            settle();
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(com.rentevan.R.string.addon_install_failed), shadowOf(failed).getMessage().toString());
        } finally {
            server.stop();
        }
    }
}
