/*
 * Coroutine body that loads a RecentVideoInfo from a JSON file. It reads the file's text as UTF-8
 * and decodes it with the default Json instance, the same format WriteRecentVideoInfoTask writes.
 * It returns null when the file is absent, is not a regular file, can't be read or doesn't parse.
 */
package app.recentvideos;

import java.io.File;

public final class RecentVideoInfoCacheReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public RecentVideoInfoCacheReader(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        File file = this.file;
        return new RecentVideoInfoCacheReader(file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecentVideoInfoCacheReader recentVideoInfoCacheReader = (RecentVideoInfoCacheReader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        return recentVideoInfoCacheReader.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file = this.file;
        kotlin.ResultKt.throwOnFailure(result);
        RecentVideoInfo recentVideoInfo = null;
        try {
            // A directory at this path counts as no cache, the same as a missing file.
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            String fileContent = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
            // A parse failure is printed and leaves recentVideoInfo null, so the caller gets null
            // rather than an exception.
            try {
                recentVideoInfo = (RecentVideoInfo) kotlinx.serialization.json.Json.Default.decodeFromString(RecentVideoInfo.Companion.serializer(), fileContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return recentVideoInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
