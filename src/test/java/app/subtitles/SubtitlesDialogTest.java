/*
 * Tests the player's subtitles dialog on a local clip, backed by a NanoHTTPD server and a Lua
 * subtitles add-on that the setup writes into files/addons/subs. Before each test, play writes the
 * clip, starts the shared server if it is not running, clears the down flag, writes addon.xml and
 * main.lua with the server's base URL built in, and then opens PlayerActivity on the clip. Tests
 * open the dialog through subtitlesDialog, which taps the overlay button and takes the latest
 * dialog, and read results from the FilePlaybackService through service(). The down flag makes the
 * server answer 404, so the add-on's search fails.
 */
package app.subtitles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.playback.BasePlaybackService;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.FilePlaybackService;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class SubtitlesDialogTest {
    private Host host;
    private PlayerActivity player;
    // It is static because the static server's serve method reads it. While it is true, every
    // request gets a 404.
    private static boolean down;
    // There is one server for all tests in the JVM, started on a free port the first time play
    // runs.
    private static final NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            // The result list comes back only when q is the clip's name; it names a.srt and b.srt,
            // and only a.srt has content, so b.srt gets a 404.
            return !down && session.getUri().equals("/results.txt") && session.getParms().get("q").equals("clip.mp4")
                    ? newFixedLengthResponse("a.srt\nb.srt\n")
                    : !down && session.getUri().equals("/a.srt") ? newFixedLengthResponse("1\n00:00:01,000 --> 00:00:02,000\nHi\n")
                    : newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no");
        }
    };
    private File files;

    @Before
    public void play() throws Exception {
        host = Host.boot();
        files = RuntimeEnvironment.getApplication().getFilesDir();
        File clip = new File(files, "clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        if (!server.isAlive()) server.start();
        // The flag is static and addonErrorIsShown sets it, so each test clears it to start with a
        // working server.
        down = false;
        File addon = new File(files, "addons/subs");
        addon.mkdirs();
        Files.writeString(new File(addon, "addon.xml").toPath(), "<addon id=\"subs\" name=\"Subs\" version=\"1\" type=\"Subtitles\">"
                + "<module script=\"main.lua\"><object type=\"SubtitlesService\" name=\"Service\"/></module></addon>");
        // The base URL ends in a slash, so the script can append "results.txt?q=..." or a result
        // line such as "a.srt".
        String base = "http://127.0.0.1:" + server.getListeningPort() + "/";
        // search fetches the result list named after the video's title and wraps the download in
        // pcall, so a 404 becomes a SubtitlesError with the message addonErrorIsShown checks. Each
        // line becomes a result whose data is base plus the line, for example base + "a.srt".
        // select downloads that URL as an .srt file.
        Files.writeString(new File(addon, "main.lua").toPath(), "Service = {}\n"
                + "local S, U = AddonHelper.subtitles, AddonHelper.utils\n"
                + "function Service.search(query, info, language)\n"
                + "  local ok, path = pcall(U.downloadFile, U, '.txt', '" + base + "results.txt?q=' .. info:getTitle())\n"
                + "  if not ok then return S.SubtitlesError.new('The server did not answer') end\n"
                + "  local list = S.SubtitlesList.new()\n"
                + "  for line in io.lines(path) do\n"
                + "    local r = S.SubtitlesResult.new()\n"
                + "    r:setTitle(line) r:setLanguage(language) r:setData('" + base + "' .. line) list:add(r)\n"
                + "  end\n"
                + "  return list\n"
                + "end\n"
                + "function Service.select(result) return U:downloadFile('.srt', result:getData()) end\n");
        player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clip), "video/mp4")).setup().get();
        host.settle();
    }

    @After
    public void stop() {
        host.shutdown();
    }

    private BasePlaybackService service() {
        return host.service(FilePlaybackService.class);
    }

    private Dialog subtitlesDialog() throws Exception {
        player.findViewById(R.id.player_overlay_subtitles).performClick();
        host.settle();
        return ShadowDialog.getLatestDialog();
    }

    // Sends a down event and then an up event 50 ms later at (1, 1) through dispatchTouchEvent,
    // instead of performClick, so the view receives a full touch press.
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The dialog lists the player's audio tracks; a subtitle file picked from disk is added, and delay plus twice shows 200 ms. */
    @Test
    public void tracksFileAndDelay() throws Exception {
        Dialog dialog = subtitlesDialog();
        ViewGroup audio = dialog.findViewById(R.id.audio_selector);
        assertEquals("Track 1 - [English]", ((TextView) audio.getChildAt(1).findViewById(R.id.track_name)).getText().toString());
        // Before any subtitle file is added, the subtitles track list is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.subtitles_selector).getVisibility());
        dialog.findViewById(R.id.subtitles_file).performClick();
        // The file is written before the picker result is delivered, and receiveResult hands the
        // activity RESULT_OK with the file's Uri, as a file picker would.
        File srt = new File(files, "picked.srt");
        Files.writeString(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nHi\n");
        Intent picker = shadowOf(player).getNextStartedActivityForResult().intent;
        shadowOf(player).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(srt)));
        host.settle();
        assertEquals(1, service().player.getFiles().size());

        // The dialog is opened again after the file is added, and the delay is read from this new
        // dialog.
        dialog = subtitlesDialog();
        touch(dialog.findViewById(R.id.subtitles_delay_plus));
        touch(dialog.findViewById(R.id.subtitles_delay_plus));
        host.settle();
        // Two presses from a delay of 0 show 200 ms, so each press adds 100 ms.
        assertEquals("200 ms", ((TextView) dialog.findViewById(R.id.subtitles_delay_val)).getText().toString());
    }

    /** The download dialog searches the installed add-on with the video's name, lists its results, and a chosen one is added to the player. */
    @Test
    public void downloadedSubtitleIsAdded() throws Exception {
        subtitlesDialog().findViewById(R.id.subtitles_download).performClick();
        host.settle();
        ListView results = ShadowDialog.getLatestDialog().findViewById(R.id.subtitles_results);
        assertEquals(2, results.getCount());
        // Row 0 is a.srt, the only result the server returns content for.
        results.performItemClick(results.getChildAt(0), 0, results.getItemIdAtPosition(0));
        host.settle();
        assertEquals(1, service().player.getFiles().size());
    }

    /** An add-on whose search fails shows its error message. */
    @Test
    public void addonErrorIsShown() throws Exception {
        // With the flag set before the dialog opens, the result list request gets a 404 and the
        // add-on's pcall catches the failed download.
        down = true;
        subtitlesDialog().findViewById(R.id.subtitles_download).performClick();
        host.settle();
        assertEquals("The server did not answer",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitles_error)).getText().toString());
    }
}
