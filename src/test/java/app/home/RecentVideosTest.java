package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recentvideos.TorrentDirScanner;
import app.recentvideos.TorrentStorage;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.FilePlaybackService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A video left in the app's torrents folder, with its info and thumbnail beside it, on the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class RecentVideosTest {
    private static final int BLUE = 0xFF1E78C8;
    private Host host;
    private File video;
    private MainActivity home;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "torrents/trip");
        dir.mkdirs();
        video = new File(dir, "holiday.mp4");
        Files.write(video.toPath(), new byte[300_000]);
        Files.writeString(new File(dir, "holiday.mp4.info.json").toPath(), "{\"width\":1280,\"height\":720,\"duration\":95000}");
        Files.writeString(new File(dir, "holiday.mp4.settings.json").toPath(), "{\"audioTrackId\":1,\"position\":30000}");
        Bitmap thumbnail = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "holiday.mp4.thumbnail.png"))) {
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan at the process's start runs once per test JVM: each test starts from a new scan.
        host.settle();
        TorrentStorage.INSTANCE.getKnownDirs().clear();
        scan();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
    }

    private void scan() throws Exception {
        TorrentStorage.sessions.clear();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TorrentDirScanner().scan(continuation));
        host.settle();
    }

    @After
    public void shutdown() {
        host.shutdown();
    }

    private View row() {
        return ((ViewGroup) home.findViewById(R.id.list_torrents)).getChildAt(1);
    }

    /** The list groups the video under "Other videos", with its name and its thumbnail; the files beside it are not listed. */
    @Test
    public void listShowsTheVideoWithItsThumbnail() {
        ViewGroup list = home.findViewById(R.id.list_torrents);
        assertEquals(2, list.getChildCount());
        assertEquals("Other videos", ((TextView) list.getChildAt(0).findViewById(R.id.torrent_name)).getText().toString());
        assertEquals("holiday.mp4", ((TextView) row().findViewById(R.id.recent_video_name)).getText().toString());
        ImageView thumbnail = row().findViewById(R.id.recent_video_thumbnail);
        assertEquals(BLUE, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
    }

    /** A tap on the row opens the player on the video's file, which goes on from the position saved beside it. */
    @Test
    public void tapPlaysTheVideo() throws Exception {
        row().performClick();
        Intent started;
        do started = shadowOf(home).getNextStartedActivity();
        while (!PlayerActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started.getStringExtra("uri").endsWith("torrents/trip/holiday.mp4"));
        Robolectric.buildActivity(PlayerActivity.class, started).setup();
        host.settle();
        assertTrue(host.service(FilePlaybackService.class).getCurrentPosition() >= 30_000);
    }

    /** The download folder picked for a new torrent is left to it by the start-up scan: not deleted as empty, not listed. */
    @Test
    public void newTorrentFolderIsLeftByTheScan() throws Exception {
        File dir = (File) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TorrentStorage.INSTANCE.pickSaveDir(continuation));
        scan();
        assertTrue(dir.isDirectory());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.list_torrents)).getChildCount());
    }

    /** Remove, from the row's menu, deletes the video and its settings file and empties the list. */
    @Test
    public void removeDeletesItsFiles() throws Exception {
        row().findViewById(R.id.recent_video_more).performClick();
        host.settle();
        Host.tapSheetEntry("Remove");
        host.settle();
        for (String name : new String[] {"holiday.mp4", "holiday.mp4.settings.json"}) {
            assertFalse(name, new File(video.getParentFile(), name).exists());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.nothing_layout).getVisibility());
    }
}
