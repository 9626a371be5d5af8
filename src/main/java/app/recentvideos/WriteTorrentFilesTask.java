/*
 * Coroutine body that stores a TorrentFiles selection in a file as UTF-8 JSON, overwriting what
 * was there; TorrentFilesCacheReader reads the same format. Both sets are always written, so a
 * stored selection passes the required-field check on reload. Encoding or write errors are printed
 * and dropped instead of thrown.
 */
package app.recentvideos;

import java.io.File;

public final class WriteTorrentFilesTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    /**
     * Typed as Object; a value that isn't a TorrentFiles fails inside the try block and is only
     * printed.
     */
    public final Object value;

    public WriteTorrentFilesTask(File file, Object value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.value = value;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WriteTorrentFilesTask(this.file, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteTorrentFilesTask torrentFilesTask = (WriteTorrentFilesTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        torrentFilesTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = this.file;
            Object value = this.value;
            String encoded = kotlinx.serialization.json.Json.Default.encodeToString(TorrentFiles.Companion.serializer(), value);
            kotlin.io.FilesKt.writeText(file, encoded, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
