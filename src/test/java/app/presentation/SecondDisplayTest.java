/*
 * Tests that register a second display, open PlayerActivity on a local 4096-byte MP4 file and pick
 * that display's route from the player's cast button, then check where the video is drawn and
 * whether the player enters remote mode. boot writes the file and adds the display. play builds a
 * player from a VIEW intent, and chooseScreen opens the route chooser and clicks its second entry.
 * One test plays with the remote-display service running and then unselects the route; the other
 * plays without it and checks the extra and the preference that keep the video on the phone.
 * shutdown selects the router's default route again before the host shuts down.
 */
package app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.gui.presentation.PresentationService;

import java.io.File;
import java.nio.file.Files;

import mediarouting.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

/** A second screen plugged in, chosen as the route: the video goes to a presentation on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class SecondDisplayTest {
    private Host host;
    private File video;
    private View castButton;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "film.mp4");
        Files.write(video.toPath(), new byte[4096]);
        // The display is built from a qualifier string, 640 by 360 dp. The tests later expect it
        // to have display id 1, next to the default display.
        ShadowDisplayManager.addDisplay("w640dp-h360dp");
    }

    @After
    public void shutdown() {
        // The route a test chose stays selected until here, so each test moves the router back to
        // the default route before the host shuts down.
        Router router = Router.getInstance(RuntimeEnvironment.getApplication());
        router.selectRoute(router.getDefaultRoute());
        host.shutdown();
    }

    // Sets the action, data and MIME type on the caller's intent, so callers can add extras such
    // as forceLocalView first. setup() drives the activity through create, start and resume, and
    // settle lets its posted work run.
    private PlayerActivity play(Intent intent) throws Exception {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                intent.setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")).setup().get();
        host.settle();
        return player;
    }

    /** Chooses the screen's route (after the cast device) in the route chooser of the player's cast button. */
    private void chooseScreen(PlayerActivity player) throws Exception {
        player.findViewById(R.id.player_overlay_cast).performClick();
        ListView routes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is used both as the list position and as the item id.
        routes.performItemClick(routes.getChildAt(1), 1, 1);
        host.settle();
    }

    /** The route starts the remote-display service and its presentation; a file then plays on it with the phone in remote mode; unselecting ends both. */
    @Test
    public void screenRouteShowsTheVideoOnThePresentation() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        PlayerActivity first = play(new Intent());
        chooseScreen(first);
        PresentationService service = host.service(PresentationService.class);
        assertEquals(first.getString(R.string.remote_display_ready), service.notificationText);
        // The first player only selects the route. A new player is then opened to check that a
        // file started while the service's presentation exists plays in remote mode.
        first.finish();
        host.settle();

        PlayerActivity player = play(new Intent());
        assertTrue(player.remoteMode);
        SecondaryDisplay presentation = (SecondaryDisplay) service.presentationDialog;
        assertTrue(presentation.isShowing());
        // Id 1 is the display added in boot, so the presentation is on the second screen and not
        // on the phone's.
        assertEquals(1, presentation.getDisplay().getDisplayId());
        assertEquals(View.VISIBLE, presentation.findViewById(R.id.remote_video_layout).getVisibility());

        // A tap on the cast button while the screen route is selected opens a dialog, and its
        // positive button unselects the route.
        player.findViewById(R.id.player_overlay_cast).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(presentation.isShowing());
        assertNull(host.service(PresentationService.class));
        assertFalse(player.remoteMode);
    }

    /** Without the service, the selected screen gets the player's own presentation, unless prefer_clone or the forceLocalView extra keep the video local. */
    @Test
    public void preferCloneAndForceLocalViewKeepTheVideoLocal() throws Exception {
        PlayerActivity player = play(new Intent());
        chooseScreen(player);
        assertTrue(player.remoteMode);
        assertTrue(player.secondaryDisplay instanceof SecondaryPresentation);

        // The route chosen above is still selected here, so only the forceLocalView extra keeps
        // this player local.
        assertFalse(play(new Intent().putExtra("forceLocalView", true)).remoteMode);
        // commit writes the preference synchronously, so the next play already reads prefer_clone
        // as true.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                preference.PreferenceHostState.getPreferencesName(player), 0).edit().putBoolean("prefer_clone", true).commit();
        assertFalse(play(new Intent()).remoteMode);
    }
}
