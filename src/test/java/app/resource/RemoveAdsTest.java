package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.playback.BlockReason;
import app.playback.PlaybackState;
import app.products.Product;

import billing.BillingClient;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.rentevan.Host;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.FilePlaybackService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Billing, the remove-ads button, player ads and analytics on their stand-ins (a store that takes no payment, ads with no fill). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})
public class RemoveAdsTest {
    private Host host;
    private MainActivity home;

    @Before
    public void boot() throws Exception {
        host = Host.boot();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.settle();
    }

    @After
    public void shutdown() throws Exception {
        // The store forgets what a test set, and billing reads the purchases again.
        BillingClient.owned.clear();
        BillingUtils.onBillingSetupFinished(new BillingResult(BillingResult.OK, ""));
        host.settle();
        host.shutdown();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) events.add(item.msg);
        return events;
    }

    /** At start the client connects and reads remove_ads and the purchases; a whenReady callback then runs at once. */
    @Test
    public void billingStartReadsTheProductAndThePurchases() {
        assertEquals("remove_ads", ((Product) BillingManager.inAppProducts.get(0)).productId);
        assertTrue(BillingManager.subscriptions.isEmpty());
        boolean[] ran = {false};
        BillingManager.whenReady(ready -> ran[0] = true);
        assertTrue(ran[0]);
    }

    /** The button shows while remove_ads is offered and not owned; a tap starts its purchase, the store answers unpaid and the button stays; the events reach the analytics log. */
    @Test
    public void unpaidPurchaseKeepsTheButton() throws Exception {
        View button = home.findViewById(R.id.remove_ads_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        host.settle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(events().contains("event remove_ads_click"));
        assertTrue(events().contains("event purchases_updated Bundle[{products=}]"));
    }

    /** Set paid by this test: the purchase is acknowledged and the button hides. */
    @Test
    public void paidPurchaseIsAcknowledgedAndHidesTheButton() throws Exception {
        BillingClient.owned.add(new Purchase(new JSONObject().put("productId", "remove_ads").put("purchaseState", 1)
                .put("acknowledged", false).put("purchaseToken", "token-1")));
        View button = home.findViewById(R.id.remove_ads_button);
        button.performClick();
        host.settle();
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(BillingClient.acknowledged.contains("token-1"));
    }

    /** The start ad finds no fill and playback goes on; closing the player, the end ad finds none either and the player finishes. */
    @Test
    public void playerAdsWithNoFillLeavePlaybackUnblocked() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "film.mp4");
        Files.write(video.toPath(), new byte[4096]);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")).setup().get();
        host.settle();
        FilePlaybackService service = host.service(FilePlaybackService.class);
        assertTrue(service.enabledReasons.contains(BlockReason.ADS));
        assertEquals(PlaybackState.Playing, service.status);
        assertTrue(events().contains("event disable_play Bundle[{reason=ADS}]"));

        player.onBackPressed();
        host.settle();
        assertTrue(player.isFinishing());
    }
}
