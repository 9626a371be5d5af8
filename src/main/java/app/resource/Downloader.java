/*
 * Base for downloading one URL into a "downloads" folder under the app cache directory. start
 * parses the URL and launches a SessionRemote job on the main dispatcher, keeping it in job.
 * Subclasses decide what deliver does with each outcome. A malformed URL delivers a
 * FailedDownloadResult with a null file at once, on the caller's thread, and no job is launched.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Downloader {
    public final File cacheDir;
    public final AtomicBoolean started;
    public kotlinx.coroutines.Job job;
    public final String url;

    public Downloader(Context context, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");

        this.url = url;
        cacheDir = new File(context.getCacheDir(), "downloads");
        started = new AtomicBoolean(false);
    }

    abstract public void deliver(DownloadResult result);

    public final void start() {
        URL url;

        // The started flag is cleared before every launch, including repeat calls on the same
        // instance.
        started.set(false);

        try {
            url = new URL(this.url);
            CoroutineDispatcher co = kotlinx.coroutines.Dispatchers.getDefault();
            job = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionRemote(this, url, null));
        } catch (MalformedURLException ex) {
            deliver(new FailedDownloadResult(null));
        }
    }
}
