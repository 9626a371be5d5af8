/*
 * Robolectric tests of PlayerActivity opened by ACTION_VIEW intents, with the Host shadows
 * installed through @Config. Before each test a Host boots and a 4096-byte clip.mp4 is written to
 * the app's files directory, and the Host is shut down after. open builds the activity and calls
 * host.settle. host.service then gives the playback service of a class, which the tests expect to
 * be null after playback stops. A NanoHTTPD server on a port the system picks answers the URL
 * test, and dialogs are read as ShadowDialog's latest one.
 */
package com.rentevan.gui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.playback.BasePlaybackService;
import app.playback.PlaybackState;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.playback.FilePlaybackService;
import com.rentevan.playback.UriPlaybackService;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class PlayerActivityTest {
    // Created fresh for every test in boot and released in shutdown.
    private Host host;
    private File clip;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // The file holds 4096 zero bytes. The title check reads only its name.
        Files.write(clip.toPath(), new byte[4096]);
    }

    @After
    public void shutdown() {
        host.shutdown();
    }

    // Runs create, start and resume through setup with the given URI and MIME type (a null type
    // leaves only the URI), then settles the host so the service state is ready for the caller's
    // checks.
    private ActivityController<PlayerActivity> open(Uri uri, String type) throws Exception {
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)).setup();
        host.settle();
        return player;
    }

    // Returns whichever dialog opened last, so each call after a new dialog appears sees that
    // newer one. It returns null if none was shown.
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A video file viewed by another app plays through FilePlaybackService; the screen shows its title and the pause button. */
    @Test
    public void fileViewPlaysThroughFilePlaybackService() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(clip), "video/mp4").get();
        FilePlaybackService service = host.service(FilePlaybackService.class);
        assertEquals(PlaybackState.Playing, service.status);
        // The shown title is the last segment of the file URI's path.
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.player_overlay_title)).getText().toString());
        // getCreatedFromResId tells which drawable resource the button shows. The pause icon means
        // the screen is in its playing state.
        assertEquals(R.drawable.ic_pause_white_100dp,
                shadowOf(((ImageButton) activity.findViewById(R.id.player_overlay_play)).getDrawable()).getCreatedFromResId());
    }

    /** A network URL plays through UriPlaybackService once its server answers; one that answers 404 shows the player error. */
    @Test
    public void urlPlaysThroughUriPlaybackService() throws Exception {
        List<String> requested = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back through getListeningPort. Every
        // request path is recorded, so the test can check the player fetched exactly one path,
        // /clip.mp4.
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                requested.add(session.getUri());
                // Only /clip.mp4 gets a 200 with a short body. Every other path, such as
                // /gone.mp4, gets 404.
                return session.getUri().equals("/clip.mp4") ? newFixedLengthResponse(Response.Status.OK, "video/mp4", "clip")
                        : newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no");
            }
        };
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getListeningPort();
            ActivityController<PlayerActivity> player = open(Uri.parse(base + "/clip.mp4"), null);
            assertEquals(PlaybackState.Playing, host.service(UriPlaybackService.class).status);
            assertEquals(List.of("/clip.mp4"), requested);

            // Delivers the 404 URL as a new intent to the running player, with the pause and stop
            // before onNewIntent and the restart, start and resume after it.
            player.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/gone.mp4"))).restart().start().resume();
            host.settle();
            // The positive button of the dialog raised by the new intent accepts closing the
            // current playback. The 404 then leaves the service in Error with the err_media_player
            // message showing.
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
            assertEquals(PlaybackState.Error, host.service(UriPlaybackService.class).status);
            assertEquals(player.get().getString(R.string.err_media_player), shadowOf(dialog()).getMessage().toString());
        } finally {
            server.stop();
        }
    }

    /** A file that is not media shows the unsupported dialog, and starts no service. */
    @Test
    public void textFileIsUnsupported() throws Exception {
        File text = new File(clip.getParentFile(), "notes.txt");
        Files.writeString(text.toPath(), "not a video");
        PlayerActivity activity = open(Uri.fromFile(text), "text/plain").get();
        assertEquals(activity.getString(R.string.err_unsupported_url), shadowOf(dialog()).getMessage().toString());
        // The static instance is still null, so no playback service exists after the unsupported
        // file.
        assertNull(BasePlaybackService.instance);
    }

    /** +10 s moves the time by ten seconds, and play/pause pauses. */
    @Test
    public void forwardSeeksAndPlayPauses() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(clip), "video/mp4").get();
        BasePlaybackService service = host.service(FilePlaybackService.class);
        long before = service.getCurrentPosition();
        activity.findViewById(R.id.player_overlay_forward).performClick();
        // At least 10 000 ms rather than exactly, since playback can advance the position between
        // the two reads.
        assertTrue(service.getCurrentPosition() - before >= 10_000);
        activity.findViewById(R.id.player_overlay_play).performClick();
        host.settle();
        // Ready is the status the service reports once the play button has paused it.
        assertEquals(PlaybackState.Ready, service.status);
    }

    /** The seek bar spans the media's length (the stand-in's minute), and a tap in its middle seeks to the middle. */
    @Test
    public void seekBarSpansTheLength() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(clip), "video/mp4").get();
        BasePlaybackService service = host.service(FilePlaybackService.class);
        SeekBar seekbar = activity.findViewById(R.id.player_overlay_seekbar);
        // The bar's max is the media length in milliseconds, 60 000, which the time text shows as
        // "/ 1:00".
        assertEquals(60_000, seekbar.getMax());
        assertTrue(((TextView) activity.findViewById(R.id.player_overlay_time)).getText().toString().endsWith("/ 1:00"));
        // Down and up at the bar's centre. Half the width maps to about half of 60 000 ms, so 30
        // 000 is checked with a 2 000 ms tolerance.
        float x = seekbar.getWidth() / 2f, y = seekbar.getHeight() / 2f;
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(30_000, service.getCurrentPosition(), 2_000);
    }

    /** Back on a local file stops the service and finishes the player. */
    @Test
    public void backStopsTheServiceAndFinishes() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(clip), "video/mp4").get();
        // Settling after back lets the service stop before host.service is checked for null.
        activity.onBackPressed();
        host.settle();
        assertNull(host.service(FilePlaybackService.class));
        assertTrue(activity.isFinishing());
    }

    /** A second video while one plays asks first; "close it" replaces the playback, cancel leaves the player. */
    @Test
    public void secondPlaybackAsksToCloseTheOther() throws Exception {
        ActivityController<PlayerActivity> player = open(Uri.fromFile(clip), "video/mp4");
        // Nothing in this test serves port 9. Only the dialog flow and which service exists are
        // checked.
        Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/other.mp4"));
        player.pause().stop().newIntent(url).restart().start().resume();
        host.settle();
        // Positive closes the running file playback: afterwards no FilePlaybackService remains and
        // a UriPlaybackService exists.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertNull(host.service(FilePlaybackService.class));
        assertNotNull(host.service(UriPlaybackService.class));

        player.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(clip), "video/mp4"))
                .restart().start().resume();
        host.settle();
        // Negative keeps the URI playback running and finishes the player rather than switching
        // back to the file.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertNotNull(host.service(UriPlaybackService.class));
        assertTrue(player.get().isFinishing());
    }

    /** The home screen's add menu: a typed link opens the player on it. */
    @Test
    public void homeOpenLinkStartsThePlayer() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
        // Drops intents the home screen started while launching, such as the first-run onboarding,
        // so the next one read is the player's.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.add_fab).performClick();
        home.findViewById(R.id.add_url_fab).performClick();
        AlertDialog link = dialog();
        ((TextView) ((ViewGroup) link.findViewById(android.R.id.custom)).getChildAt(0)).setText("http://127.0.0.1:9/clip.mp4");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player gets the link as a string extra named "uri", not as intent data.
        assertEquals("http://127.0.0.1:9/clip.mp4", started.getStringExtra("uri"));
    }
}
