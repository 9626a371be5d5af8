/*
 * Robolectric tests of player features beyond the basic controls, using the same Host shadows.
 * Before each test a Host boots and a 4096-byte clip.mp4 is written to the app's files directory.
 * open starts PlayerActivity on it as video/mp4 and settles the host, and service looks up the
 * running FilePlaybackService. The tests drive the more menu, double taps, a broadcast, a media
 * key, audio focus loss and reopening the same file, then read the service's status or position.
 */
package com.rentevan.gui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.playback.BasePlaybackService;
import app.playback.PlaybackState;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.playback.FilePlaybackService;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class PlayerExtrasTest {
    private Host host;
    // Kept as a file URI, so every open in a test, including the second one in the resume test,
    // targets the same file.
    private Uri clip;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[4096]);
        clip = Uri.fromFile(file);
    }

    @After
    public void shutdown() {
        host.shutdown();
    }

    private PlayerActivity open() throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(clip, "video/mp4")).setup().get();
        host.settle();
        return activity;
    }

    // Looked up on every call rather than stored, since going back stops the service and reopening
    // starts another one.
    private BasePlaybackService service() {
        return host.service(FilePlaybackService.class);
    }

    /** The more menu offers its items; Media info shows the video's tracks as the player reports them. */
    @Test
    public void moreMenuMediaInfoShowsTheTracks() throws Exception {
        PlayerActivity activity = open();
        activity.findViewById(R.id.player_overlay_more).performClick();
        // The popup menu that the more button just showed.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getMenu().size(); i++) titles.add(menu.getMenu().getItem(i).getTitle().toString());
        // The order matters: item 0, Media info, is the one clicked below.
        assertEquals(List.of("Media info", "Screen rotation", "Brightness", "Popup player", "Close"), titles);

        // Invokes the menu's click listener directly with item 0 instead of tapping a shown row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        host.settle();
        // The info dialog's custom view holds the itmVal text with the video track's details,
        // which must include a width of 640.
        TextView video = (TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom))
                .findViewById(R.id.itmVal);
        assertTrue(video.getText().toString().contains("Width: 640"));
    }

    /** A double tap on the video pauses, a second one resumes. */
    @Test
    public void doubleTapTogglesPlayback() throws Exception {
        PlayerActivity activity = open();
        // Each round sends two taps: the first round must leave the service paused (Ready), the
        // second playing again.
        for (PlaybackState expected : new PlaybackState[] {PlaybackState.Ready, PlaybackState.Playing}) {
            for (int i = 0; i < 2; i++) {
                // Both events of a tap use the current uptime. Idling 100 ms afterwards advances
                // the clock, so the two taps of a round are about 100 ms apart.
                long now = SystemClock.uptimeMillis();
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            host.settle();
            assertEquals(expected, service().status);
        }
    }

    /** The notification's play_pause broadcast, the media pause key and a loss of audio focus each pause. */
    @Test
    public void broadcastKeyAndFocusLossPause() throws Exception {
        PlayerActivity activity = open();
        // setPackage limits delivery of the "play_pause" broadcast to this app's own receivers.
        activity.sendBroadcast(new Intent("play_pause").setPackage(activity.getPackageName()));
        host.settle();
        assertEquals(PlaybackState.Ready, service().status);

        // Each pause is undone by a play click, so the next trigger starts from playing. Otherwise
        // the Ready check could pass without that trigger doing anything.
        activity.findViewById(R.id.player_overlay_play).performClick();
        host.settle();
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        host.settle();
        assertEquals(PlaybackState.Ready, service().status);

        activity.findViewById(R.id.player_overlay_play).performClick();
        host.settle();
        // Calls the service's focus listener directly with AUDIOFOCUS_LOSS, the value AudioManager
        // passes on a lasting loss of focus.
        service().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        host.settle();
        assertEquals(PlaybackState.Ready, service().status);
    }

    /** Leaving at 30 s and opening the same file again starts there. */
    @Test
    public void reopenedFileResumesWhereItWasLeft() throws Exception {
        PlayerActivity activity = open();
        // Seeks to 30 000 ms, and back then stops the service, so the reopened player must start
        // from the stored position.
        service().seekTo(30_000);
        activity.onBackPressed();
        host.settle();
        open();
        long position = service().getCurrentPosition();
        // The 30 000 to 33 000 ms window allows for up to 3 s of playback between the reopen and
        // the position read.
        assertTrue("resumed at " + position, position >= 30_000 && position < 33_000);
    }
}
