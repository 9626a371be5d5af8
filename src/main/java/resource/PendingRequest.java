package resource;

import java.util.Map;

import app.resource.DownloadResult;
import app.resource.Downloader;
import app.resource.FileDownloadResult;
import com.rentevan.playback.CastReceiverPlaybackService;
import kotlin.jvm.functions.Function1;
import lifecycle.LifecycleObserverHelper;

/**
 * One subtitle file a sender named in its LOAD: it is downloaded, its result kept under its URL, and
 * once every file of the load has a result the gathered results go to the gatherer's callback.
 */
public final class PendingRequest extends Downloader {
    public final String id;
    public final LifecycleObserverHelper gatherer;

    public PendingRequest(String id, CastReceiverPlaybackService service, LifecycleObserverHelper gatherer) {
        super(service, id);
        this.id = id;
        this.gatherer = gatherer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deliver(DownloadResult result) {
        // Progress reports only say how far the download is.
        if (result instanceof FileDownloadResult) {
            return;
        }
        Map<Object, Object> results = (Map<Object, Object>) gatherer.results;
        synchronized (results) {
            results.put(id, result);
            if (results.size() < ((Map<?, ?>) gatherer.pending).size()) {
                return;
            }
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ((Function1<Object, Object>) gatherer.callback).invoke(results));
    }
}
