package com.rentevan.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.playback.PlaybackState;
import app.torrent.stream.FileInfo;
import app.torrent.stream.PeerEndpoint;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.torrent.Torrent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

/** Streams torrents of a second libtorrent session on 127.0.0.1 (seed.py), as another app would open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class TorrentPlaybackServiceTest {
    private Host host;
    private Process seed;
    private File folder;
    private byte[] movie;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
    }

    @After
    public void shutdown() {
        host.shutdown();
        if (seed != null) seed.destroy();
    }

    /** A folder of a video of more than the 1 MB that the player first waits for and, if asked, a smaller file, seeded; returns the magnet naming the seed. */
    private String seed(String name, int port, String appPort, boolean extra) throws Exception {
        folder = new File(Files.createTempDirectory("seed").toFile(), name);
        folder.mkdirs();
        movie = new byte[1_500_000];
        new Random(name.hashCode()).nextBytes(movie);
        Files.write(new File(folder, "movie.mp4").toPath(), movie);
        if (extra) Files.write(new File(folder, "extra.mkv").toPath(), new byte[100_000]);
        String script = new File(getClass().getResource("/com/rentevan/torrent/seed.py").toURI()).getPath();
        seed = new ProcessBuilder("/usr/bin/python3", script, folder.getPath(), String.valueOf(port), appPort).start();
        return new BufferedReader(new InputStreamReader(seed.getInputStream())).readLine();
    }

    private PlayerActivity open(Uri uri, String type) throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)).setup().get();
        host.settle();
        // Robolectric's network is mobile data: the warning comes first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        return activity;
    }

    private void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) host.pass(100);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the file chooser, checks that it lists both files, and chooses the video. */
    private void choose() throws Exception {
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_torrent_files) != null);
        ViewGroup files = ShadowDialog.getLatestDialog().findViewById(R.id.list_torrent_files);
        host.settle();
        assertEquals(2, files.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = files.getChildAt(i);
            String path = text(row, R.id.itmFilePath);
            if (path.endsWith("movie.mp4")) row.performClick();
            else assertTrue(path.endsWith("extra.mkv"));
        }
        host.settle();
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private File torrentFile() {
        return new File(folder.getPath() + ".torrent");
    }

    /** The chosen file downloads whole, with the seed's bytes, and plays. */
    private void playsToTheEnd() throws Exception {
        TorrentPlaybackService service = host.service(TorrentPlaybackService.class);
        until(() -> service.status == PlaybackState.Playing && service.streamSession.cacheFile.length() == movie.length
                && service.streamSession.getBufferedPercent(0, movie.length - 1) == 100);
        assertArrayEquals(movie, Files.readAllBytes(service.streamSession.cacheFile.toPath()));
    }

    /** A magnet naming a local seed: the chooser lists both files; the video downloads, plays, and Torrent info shows it done with its peer. */
    @Test
    public void magnetStreamsTheChosenFile() throws Exception {
        PlayerActivity activity = open(Uri.parse(seed("show", 6893, "0", true)), null);
        choose();
        playsToTheEnd();

        activity.findViewById(R.id.player_overlay_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Torrent info")) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        host.pass(2500);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Video: movie.mp4", ((TextView) info.findViewById(R.id.videoname_label)).getText().toString());
        assertEquals("Downloaded: 100%", ((TextView) info.findViewById(R.id.progress_label)).getText().toString());
        assertEquals("127.0.0.1:6893", ((PeerEndpoint) ((ListView) info.findViewById(R.id.peers_lv)).getAdapter().getItem(0)).endPoint);
    }

    /** A .torrent file, whose seed offers itself to the app's port, streams the same way. */
    @Test
    public void torrentFileStreamsTheChosenFile() throws Exception {
        seed("film", 6894, "6881", true);
        open(Uri.fromFile(torrentFile()), "application/x-bittorrent");
        choose();
        playsToTheEnd();
    }

    /** A .torrent of one video starts it without asking, and it plays. */
    @Test
    public void oneFileTorrentPlays() throws Exception {
        seed("reel", 6897, "6881", false);
        open(Uri.fromFile(torrentFile()), "application/x-bittorrent");
        playsToTheEnd();
    }

    /** Back home, the streamed torrent is listed with its files; Select files keeps the ticked ones and stores them in files.json. */
    @Test
    public void streamedTorrentIsListedAndSelectFilesChangesItsRows() throws Exception {
        PlayerActivity activity = open(Uri.parse(seed("trip", 6896, "0", true)), null);
        choose();
        playsToTheEnd();
        Torrent torrent = host.service(TorrentPlaybackService.class).streamSession.getTorrent();
        int movieIndex = -1;
        for (FileInfo file : torrent.getFiles()) if (file.filePath.endsWith("movie.mp4")) movieIndex = file.fileIndex;
        activity.onBackPressed();
        host.settle();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
        // Torrents of the tests before stay in the manager: this one's rows follow its header.
        ViewGroup list = home.findViewById(R.id.list_torrents);
        int header = 0;
        while (!"trip".equals(text(list.getChildAt(header), R.id.torrent_name))) header++;
        assertEquals("extra.mkv", text(list.getChildAt(header + 1), R.id.recent_video_name));
        View movieRow = list.getChildAt(header + 2);
        assertEquals("movie.mp4", text(movieRow, R.id.recent_video_name));
        assertEquals(View.GONE, movieRow.findViewById(R.id.recent_video_progress).getVisibility());

        list.getChildAt(header).performClick();
        host.settle();
        Host.tapSheetEntry("Select files");
        host.settle();
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup files = select.findViewById(R.id.list_torrent_files);
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if (text(row, R.id.itmFilePath).endsWith("extra.mkv")) row.findViewById(R.id.itmFileSelected).performClick();
        }
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("movie.mp4", text(list.getChildAt(header + 1), R.id.recent_video_name));
        View next = list.getChildAt(header + 2);
        assertTrue(next == null || next.findViewById(R.id.recent_video_name) == null);
        String stored = Files.readString(new File(torrent.getSaveDirectory(), "files.json").toPath());
        assertTrue(stored, stored.startsWith("{\"selectedFiles\":[" + movieIndex + "]"));

        // Remove drops the torrent's group from the list, whatever groups stay.
        list.getChildAt(header).performClick();
        host.settle();
        Host.tapSheetEntry("Remove torrent");
        host.settle();
        for (int i = 0; i < list.getChildCount(); i++) assertNotEquals("trip", text(list.getChildAt(i), R.id.torrent_name));
        assertFalse(torrent.getSaveDirectory().exists());
    }

    /** With no reachable peer the torrent stays fetching, and after 40 s the hint says that no one shares it. */
    @Test
    public void unreachableMagnetShowsTheDeadTorrentHint() throws Exception {
        PlayerActivity activity = open(Uri.parse("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=none&x.pe=127.0.0.1:1"), null);
        // The 40 s count from the service's start, which says fetching.
        until(() -> host.service(TorrentPlaybackService.class).status == PlaybackState.Fetching);
        TextView status = activity.findViewById(R.id.player_overlay_status_text);
        ShadowLooper.idleMainLooper(41, TimeUnit.SECONDS);
        assertEquals(PlaybackState.Fetching, host.service(TorrentPlaybackService.class).status);
        assertTrue(status.getText().toString(), status.getText().toString().endsWith(activity.getString(R.string.dead_torrent_warning)));
    }

    /** A file larger than the free space is not downloaded: the error says so. */
    @Test
    public void chosenFileLargerThanTheFreeSpaceIsAnError() throws Exception {
        ShadowStatFs.reset();
        ShadowStatFs.registerStats("/", 100, 10, 10);
        seed("small", 6895, "0", true);
        open(Uri.fromFile(torrentFile()), "application/x-bittorrent");
        choose();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_not_enough_space), message.getText().toString());
    }
}
