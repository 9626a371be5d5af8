/*
 * Plays a local file in PlayerActivity under Robolectric with Host's shadows, casts it by choosing
 * the first route in the chooser, and checks what reaches the cast session. The receiving side
 * fetches media over HTTP from a server on 127.0.0.1. The tests therefore read the LOAD request's
 * contentId and download it themselves, comparing bytes whole or by range. boot writes a
 * 200,000-byte random file and keeps the session manager. shutdown ends the session, reselects the
 * default route, clears the cast.appReceiver property and stops the host, so no state carries over
 * to the next test.
 */
package app.cast2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.cast.CastContext;
import app.cast.CastManager;
import app.cast.SessionManager;
import app.playback.PlaybackState;
import app.player2.CastPlayer;
import app.player2.VlcPlayer;
import app.player2.VlcPlayer2;

import com.google.android.gms.cast.LoadRequest;
import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.FilePlaybackService;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import mediarouting.Router;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Casting to the cast device stand-in on this machine, which fetches what it is sent over HTTP. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class CastSenderTest {
    private Host host;
    private File video;
    private byte[] bytes;
    private SessionManager sessions;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "film.mp4");
        bytes = new byte[200_000];
        // A fixed seed makes the file's content the same on every run, so a failed byte comparison
        // can be repeated.
        new Random(7).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        sessions = CastContext.getInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    @After
    public void shutdown() {
        // The session and route are reset because CastContext and Router come from getInstance and
        // keep their state from one test to the next.
        sessions.endCurrentSession(true);
        Router router = Router.getInstance(RuntimeEnvironment.getApplication());
        router.selectRoute(router.getDefaultRoute());
        // Clearing the property keeps the "false" set by otherReceiverGetsTheTranscodedStream from
        // reaching later tests, which expect CastPlayer.
        System.clearProperty("cast.appReceiver");
        host.shutdown();
    }

    private PlayerActivity play() throws Exception {
        // A VIEW intent carrying the file URI and the video/mp4 type starts playback of the file;
        // settle lets the playback service come up before the test goes on.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")).setup().get();
        host.settle();
        return player;
    }

    /** Taps a cast button and chooses the device in the route chooser. */
    private void castWith(View button) throws Exception {
        button.performClick();
        ListView routes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking child 0 selects the first route listed, and every test relies on that being the
        // device to cast to.
        routes.performItemClick(routes.getChildAt(0), 0, 0);
        host.settle();
    }

    private LoadRequest load() throws Exception {
        CastManager session = sessions.getCurrentCastSession();
        // Loads arrive asynchronously, so this polls up to 50 times, passing 100 ms each time,
        // then takes the newest LOAD; if the list is still empty, get(-1) throws.
        for (int i = 0; i < 50 && session.remoteMediaClient.loads.isEmpty(); i++) host.pass(100);
        return session.remoteMediaClient.loads.get(session.remoteMediaClient.loads.size() - 1);
    }

    private static byte[] fetch(String url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A null range fetches the whole body; otherwise the header requests a byte range such as
        // bytes=1000-.
        if (range != null) connection.setRequestProperty("Range", range);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    // Depth-first search for a Button whose text equals the label; it returns the first match in
    // child order, or null.
    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The home toolbar's cast button opens the chooser; the device starts a session, and Stop casting ends it. */
    @Test
    public void castButtonStartsAndEndsASession() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
        // The cast button is found by its "Cast" label inside the toolbar rather than by a view
        // id.
        View button = find(home.findViewById(R.id.toolbar), "Cast");
        castWith(button);
        assertEquals("Living room TV", sessions.getCurrentCastSession().getCastDevice().getFriendlyName());

        // Tapping the button again during a session opens a dialog whose positive button ends the
        // session.
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertNull(sessions.getCurrentCastSession());
    }

    /** To the app's receiver: a LOAD of the file served on 127.0.0.1 (ranges too) with the player settings; commands go as JSON; the receiver's state reaches the player. */
    @Test
    public void appReceiverLoadsTheServedFile() throws Exception {
        PlayerActivity player = play();
        castWith(player.findViewById(R.id.player_overlay_cast));
        FilePlaybackService service = host.service(FilePlaybackService.class);
        assertTrue(service.player instanceof CastPlayer);
        LoadRequest load = load();
        assertTrue(load.mediaInfo.contentId, load.mediaInfo.contentId.startsWith("http://127.0.0.1:"));
        assertArrayEquals(bytes, fetch(load.mediaInfo.contentId, null));
        // bytes=1000- must return everything from offset 1000 to the end of the file, so the
        // server has to honour open-ended ranges.
        assertArrayEquals(Arrays.copyOfRange(bytes, 1000, bytes.length), fetch(load.mediaInfo.contentId, "bytes=1000-"));
        assertTrue(load.mediaInfo.customData.getJSONObject("playerSettings").has("position"));

        CastManager session = sessions.getCurrentCastSession();
        service.setSubtitleTrack(2);
        service.applySubtitleEncoding("windows-1250");
        host.settle();
        int sent = session.castClient.sent.size();
        // The last two messages sent are the subtitle track command and the encoding command, in
        // the order they were issued; index 1 of each sent entry holds the JSON text.
        assertEquals("{\"type\":\"SetSpuTrack\",\"id\":2}", session.castClient.sent.get(sent - 2)[1]);
        assertEquals("{\"type\":\"SetSpuEncoding\",\"encoding\":\"windows-1250\"}", session.castClient.sent.get(sent - 1)[1]);
        service.pausePlayback();
        assertTrue(session.remoteMediaClient.isPaused());
        // After pausing, the service status stays Ready rather than changing to another state.
        assertEquals(PlaybackState.Ready, service.status);
        service.seekTo(30_000);
        assertEquals(30_000, session.remoteMediaClient.getPosition());

        // A status message arrives from the receiver on CastConnector.NAMESPACE with length
        // 95,000, and once settled getDuration must return that same value.
        session.castClient.receive(session.getCastDevice(), CastConnector.NAMESPACE, new JSONObject()
                .put("length", 95_000).put("audioTracks", new org.json.JSONArray().put("English"))
                .put("subtitlesTracks", new org.json.JSONArray()).put("mediaInfo", JSONObject.NULL)
                .put("audioTrack", 1).put("spuTrack", -1).put("spuDelay", 0).toString());
        host.settle();
        assertEquals(95_000, service.getDuration());
    }

    /** A device without the app's receiver gets the transcoding player, whose output pipe is served over HTTP. */
    /** A file above the 3 MiB block is served in ranges, each declaring the bytes it carries. */
    @Test
    public void bigFileIsServedInRanges() throws Exception {
        // At 3,200,000 bytes the file exceeds one 3,145,728-byte block (3 × 1024 × 1024), so it
        // has to be served in two ranges.
        bytes = new byte[3_200_000];
        new Random(8).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        castWith(play().findViewById(R.id.player_overlay_cast));
        String url = load().mediaInfo.contentId;
        HttpURLConnection first = (HttpURLConnection) new URL(url).openConnection();
        first.setRequestProperty("Range", "bytes=0-");
        // An open range from 0 is answered with one block only: bytes 0 through 3,145,727
        // inclusive, with the full size 3,200,000 after the slash and a content length of
        // 3,145,728.
        assertEquals("bytes 0-3145727/3200000", first.getHeaderField("Content-Range"));
        assertEquals(3_145_728, first.getContentLengthLong());
        assertArrayEquals(Arrays.copyOf(bytes, 3_145_728), first.getInputStream().readAllBytes());
        // The second request starts at 3,145,728 and returns the remaining 54,272 bytes through to
        // the end.
        assertArrayEquals(Arrays.copyOfRange(bytes, 3_145_728, bytes.length), fetch(url, "bytes=3145728-"));
    }

    @Test
    public void otherReceiverGetsTheTranscodedStream() throws Exception {
        // Set before playback starts, so the service picks VlcPlayer2; the bytes fetched from its
        // contentId must still equal the original file.
        System.setProperty("cast.appReceiver", "false");
        PlayerActivity player = play();
        castWith(player.findViewById(R.id.player_overlay_cast));
        assertTrue(host.service(FilePlaybackService.class).player instanceof VlcPlayer2);
        assertArrayEquals(bytes, fetch(load().mediaInfo.contentId, null));
    }

    /** When the file can no longer be served, the err_cast toast shows and the local player takes over. */
    @Test
    public void castErrorFallsBackToLocalPlayback() throws Exception {
        PlayerActivity player = play();
        // The file is deleted after the local player has opened it but before the cast route is
        // chosen.
        video.delete();
        castWith(player.findViewById(R.id.player_overlay_cast));
        assertEquals(player.getString(R.string.err_cast), ShadowToast.getTextOfLatestToast());
        assertTrue(host.service(FilePlaybackService.class).player instanceof VlcPlayer);
    }
}
