package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.ads.StringPair;
import app.session.SenderSession;
import app.tv.SessionHolder;

import com.google.android.gms.cast.LoadRequest;
import com.google.android.gms.cast.MediaInfo;
import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.playback.CastReceiverPlaybackService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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

/** The app on a TV, as the cast receiver of a sender on this machine that serves its video and subtitles over HTTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Host.Television.class, shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class CastReceiverTest {
    private Host host;
    private HttpServer sender;
    private MainActivity home;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        sender = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sender.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/a.srt")
                    ? "1\n00:00:01,000 --> 00:00:04,000\nHello\n".getBytes(StandardCharsets.UTF_8) : new byte[4096];
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/gone.srt") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sender.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
    }

    @After
    public void shutdown() {
        sender.stop(0);
        host.shutdown();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + sender.getAddress().getPort() + path;
    }

    /** A sender's LOAD with one subtitle URL, as a phone's app sends it; returns the receiver service. */
    private CastReceiverPlaybackService load(String subtitle) throws Exception {
        JSONObject data = new JSONObject().put("playerSettings", new JSONObject().put("position", 5000).put("audioTrack", 1)
                .put("spuTrack", 2).put("spuDelay", 0).put("subtitleFiles", new org.json.JSONArray().put(url(subtitle))))
                .put("subtitleEncoding", "UTF-8").put("bufferingStatusFromSender", false);
        SessionHolder.instance.load(home, new LoadRequest(new MediaInfo(url("/movie.mp4"), 1, "videos/mp4", "movie.mp4", data), true, 0));
        Robolectric.buildActivity(com.rentevan.gui.player.PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        host.settle();
        CastReceiverPlaybackService service = host.service(CastReceiverPlaybackService.class);
        for (int i = 0; i < 50 && service != null && service.player.source == null; i++) {
            host.pass(100);
            service = host.service(CastReceiverPlaybackService.class);
        }
        return service;
    }

    /** The TV home shows the receiver card with this TV's name, and the sender once one connects. */
    @Test
    public void homeCardShowsTheDeviceAndItsSender() throws Exception {
        assertEquals("Living room TV", ((TextView) home.findViewById(R.id.cast_receiver_info)).getText().toString());
        TextView description = home.findViewById(R.id.cast_receiver_description);
        assertEquals(home.getString(R.string.cast_receiver_not_connected_description), description.getText().toString());
        SessionHolder.instance.connect(new SenderSession("phone", new StringPair("Pixel 8", "Pixel 8")));
        assertEquals("Connected to Pixel 8", description.getText().toString());
    }

    /** A LOAD plays the sender's URL with its subtitle downloaded and added, and the state goes back on the app's namespace; a SetSpuTrack message changes the track. */
    @Test
    public void loadPlaysWithTheSubtitleAndAnswersOnTheNamespace() throws Exception {
        CastReceiverPlaybackService service = load("/a.srt");
        assertEquals(url("/movie.mp4"), service.mediaUri.toString());
        assertEquals(2, service.player.getSubtitles().size());
        String[] state = SessionHolder.instance.sent.get(SessionHolder.instance.sent.size() - 1);
        assertEquals("urn:x-cast:com.rentevan", state[0]);
        // The state's first field is the media's length (the stand-in's minute).
        assertEquals(60_000, new JSONObject(state[2]).getLong("length"));

        SessionHolder.instance.receive("urn:x-cast:com.rentevan", "phone", "{\"type\":\"SetSpuTrack\",\"id\":1}");
        assertEquals(1, service.player.getCount());
    }

    /** A subtitle that cannot be downloaded stops the load: the player shows the media player error, as the code says. */
    @Test
    public void failedSubtitleDownloadStopsTheLoad() throws Exception {
        assertNull(load("/gone.srt"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.err_media_player), message.getText().toString());
    }
}
