/*
 * Plays the URI given in the "Uri" extra. On a start command with no source loaded, it wraps the
 * URI in a UriSource and launches finishUriPlayback on the main dispatcher, or stops if the extra
 * is missing.
 */
package com.rentevan.playback;

import android.content.Intent;
import android.net.Uri;




import app.playback.BasePlaybackService;
import app.playback.UriPlaybackFinishCoroutineKt;

import app.player2.BasePlayer;



import app.source.UriSource;

public final class UriPlaybackService extends BasePlaybackService {
    public Uri mediaUri;

    @Override // app.playback.BasePlaybackService
    public final String getMediaType() {
        String currentUri = getCurrentUri();
        // When the player has no current URI, the stored mediaUri is shown as text, and that text
        // is "null" if it was never set.
        return currentUri == null ? String.valueOf(this.mediaUri) : currentUri;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            readIntentExtras(intent);
            BasePlayer basePlayer = this.player;
            if ((basePlayer != null ? basePlayer.source : null) == null) {
                UriSource uriSource = null;
                if (intent.hasExtra("Uri")) {
                    Uri parse = Uri.parse(intent.getStringExtra("Uri"));
                    this.mediaUri = parse;
                    if (parse != null) {
                        uriSource = new UriSource(parse);
                    }
                }
                if (uriSource == null) {
                    // Stops without setting an error message.
                    stopSelf();
                } else {
                    final UriSource source = uriSource;
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> UriPlaybackFinishCoroutineKt.finishUriPlayback(this, source, (kotlin.coroutines.Continuation) c));
                }
            }
        }
        super.onStartCommand(intent, flags, startId);
        // 2 is START_NOT_STICKY, so the system does not restart the service after killing it.
        return 2;
    }
}
