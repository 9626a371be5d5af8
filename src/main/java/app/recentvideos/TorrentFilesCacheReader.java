/*
 * Coroutine body that loads a TorrentFiles selection from a UTF-8 JSON file, the format
 * WriteTorrentFilesTask produces. It returns null instead of throwing when the path is missing or
 * not a regular file, when reading fails, or when the text doesn't parse.
 */
package app.recentvideos;

import java.io.File;

public final class TorrentFilesCacheReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public TorrentFilesCacheReader(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        File file = this.file;
        return new TorrentFilesCacheReader(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TorrentFilesCacheReader torrentFilesCacheReader = (TorrentFilesCacheReader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        return torrentFilesCacheReader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.file;
        kotlin.ResultKt.throwOnFailure(result);
        TorrentFiles torrentFiles = null;
        try {
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            String fileContent = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
            try {
                // Decoding also fails when either set is absent, since TorrentFiles needs both;
                // that failure is printed here and the method returns null.
                torrentFiles = (TorrentFiles) kotlinx.serialization.json.Json.Default.decodeFromString(TorrentFiles.Companion.serializer(), fileContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return torrentFiles;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
