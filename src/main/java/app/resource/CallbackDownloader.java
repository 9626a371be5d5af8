/*
 * Downloader that passes every result, whatever its kind, to the function given at construction.
 * The playback service serves as the Context that locates the cache directory.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.playback.CastReceiverPlaybackService;

import app.callbacks.SwitchingCallback;

public final class CallbackDownloader extends Downloader {
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackDownloader(CastReceiverPlaybackService context, String url, SwitchingCallback switchingCallback) {
        super(context, url);

        callback = switchingCallback;
    }

    @Override
    public final void deliver(DownloadResult downloadResult) {
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");

        callback.invoke(downloadResult);
    }
}
