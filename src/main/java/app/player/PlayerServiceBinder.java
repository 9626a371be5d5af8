/*
 * Runs once a cast context arrives, though the context itself is not used. It logs a
 * playback_service_bind analytics event with the service type and uri scheme. Then, only while the
 * app process is at least STARTED, it starts the playback service from the stored intent and binds
 * the activity's service connection to it.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.rentevan.gui.player.PlayerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public final class PlayerServiceBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlayerActivity activity;
    public final String serviceType;
    public final Uri uri;
    public final Intent intent;

    public PlayerServiceBinder(PlayerActivity activity, String serviceType, Uri uri, Intent intent) {
        super(1);
        this.activity = activity;
        this.serviceType = serviceType;
        this.uri = uri;
        this.intent = intent;
    }

    @Override
    public final Object invoke(Object obj) {
        app.cast.CastContext castContext = (app.cast.CastContext) obj;
        String serviceType = this.serviceType;
        // The uri must be non-null here; a uri without a scheme is logged with an empty scheme.
        String scheme = this.uri.getScheme();
        if (scheme == null) {
            scheme = "";
        }
        Map<String, String> m = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {
                new kotlin.Pair("service_type", serviceType),
                new kotlin.Pair("uri_scheme", scheme)
        });
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "context");
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : m.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(playerActivity).logEvent("playback_service_bind", bundle);
        // Services may only be started while the app is in the foreground
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // Starting the service before binding keeps it running after the activity later
                // unbinds.
                this.activity.startService(this.intent);
                PlayerActivity playerActivity2 = this.activity;
                // Flag 1 is BIND_AUTO_CREATE.
                playerActivity2.bindService(this.intent, playerActivity2.serviceConnection, 1);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
