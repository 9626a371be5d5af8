/*
 * Function0 that ad callbacks run: kind 0 loads the start ad loader and then the end ad loader,
 * and any other kind finishes the player activity.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import app.fileload.AdLoader;

import com.rentevan.gui.player.PlayerActivity;

public final class PlayerAdsTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PlayerActivity activity;

    public PlayerAdsTask(PlayerActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void runAdTask() {
        int kind = this.kind;
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The start loader is checked first. If it is missing, nothing is loaded; if only
                // the end loader is missing, the start ad has already begun loading before the
                // exception.
                AdLoader loader = activity.videoStartAdLoader;
                if (loader != null) {
                    loader.load();
                    AdLoader adLoaderB = activity.videoEndAdLoader;
                    if (adLoaderB != null) {
                        adLoaderB.load();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videoEndAdLoader");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoStartAdLoader");
                throw null;
            default:
                // Runs once the end ad has been shown, because PlayerAdsCallback kind 2 passes
                // this task with kind 1.
                activity.finish();
                return;
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                runAdTask();
                return unit;
            default:
                runAdTask();
                return unit;
        }
    }
}
