/*
 * One Function1 class whose kind field picks the action. Kind 0 takes a cast context, stores its
 * session manager on the activity (null when the context is null) and redoes the layout. Every
 * other kind takes a Boolean and goes through showAds. Kind 1 creates the start and end ad loaders
 * and initializes ads with a task that loads both. Kind 2 shows the end ad and then finishes the
 * activity through a follow-up task. Any other kind blocks playback for ads and shows the start
 * ad. Each showAds branch does nothing once the activity is destroyed.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks.ProtoMessage;
import app.fileload.AdConfig;
import app.fileload.AdConfigHolder;
import app.fileload.AdLoader;
import app.fileload.AdsInitializer;
import app.playback.BasePlaybackService;
import app.playback.BlockReason;

import com.rentevan.MyApplication;
import com.rentevan.gui.player.PlayerActivity;

public final class PlayerAdsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PlayerActivity activity;

    public PlayerAdsCallback(PlayerActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    public final void showAds(boolean isPremium) {
        String adUnitId = null;
        int kind = this.kind;
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 1:
                if (!activity.isDestroyed()) {
                    kotlin.Lazy adConfigProvider = MyApplication.adConfigProvider;
                    ((AdConfig) (AdConfigHolder) adConfigProvider.getValue()).getClass();
                    // With ads disabled the loader is still created, but with a null ad unit id;
                    // the end loader below follows the same rule.
                    String adUnitId2 = AdConfig.isEnabled() ? "VIDEO_START_AD_UNIT_ID" : null;

                    activity.videoStartAdLoader = new AdLoader(activity, adUnitId2);
                    ((AdConfig) (AdConfigHolder) adConfigProvider.getValue()).getClass();
                    if (AdConfig.isEnabled()) {
                        adUnitId = "VIDEO_END_AD_UNIT_ID";
                    }
                    String endAdUnitId = adUnitId;

                    activity.videoEndAdLoader = new AdLoader(activity, endAdUnitId);
                    // Both loaders must be assigned before this call, because the PlayerAdsTask of
                    // kind 0 loads them and throws if either is missing.
                    AdsInitializer.initialize(activity, new PlayerAdsTask(activity, 0));
                }
                break;
            case 2:
                if (!activity.isDestroyed()) {
                    AdLoader loader = activity.videoEndAdLoader;
                    if (loader != null) {
                        loader.show(true, new PlayerAdsTask(activity, 1));
                        break;
                    } else {
                        // Reached when kind 2 runs before kind 1 has created the loaders.
                        Intrinsics.throwUninitializedPropertyAccessException("videoEndAdLoader");
                        throw null;
                    }
                }
                break;
            default:
                if (!activity.isDestroyed()) {
                    BasePlaybackService playerService = activity.playerService;
                    if (playerService != null) {
                        // Playback is blocked with the ads reason only when the service already
                        // holds a player; the start ad is shown in both cases.
                        if (playerService.player != null)
                            playerService.disablePlay(BlockReason.ADS);
                        AdLoader loader = activity.videoStartAdLoader;
                        if (loader != null) {
                            loader.show(false, new ProtoMessage(7, playerService));
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videoStartAdLoader");
                            throw null;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                app.cast.CastContext castContext = (app.cast.CastContext) obj;
                this.activity.castSession = castContext != null ? castContext.getSessionManager() : null;
                this.activity.configureLayout(false);
                return unit;
            case 1:
                showAds(((Boolean) obj).booleanValue());
                return unit;
            case 2:
                showAds(((Boolean) obj).booleanValue());
                return unit;
            default:
                showAds(((Boolean) obj).booleanValue());
                return unit;
        }
    }
}
