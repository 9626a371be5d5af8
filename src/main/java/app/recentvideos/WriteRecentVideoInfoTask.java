/*
 * Coroutine body that writes one RecentVideoInfo to a file as UTF-8 JSON, replacing any earlier
 * content, in the form RecentVideoInfoCacheReader reads back. Under the default Json settings,
 * zero fields are left out of the text. Any failure, from a value of the wrong type to a file that
 * can't be written, is printed and swallowed, and the task still returns Unit.
 */
package app.recentvideos;

import java.io.File;

public final class WriteRecentVideoInfoTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;

    public final Object videoInfo;

    public WriteRecentVideoInfoTask(File file, Object videoInfo, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.videoInfo = videoInfo;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WriteRecentVideoInfoTask(this.file, this.videoInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a new copy bound to the continuation and returns Unit once the write
        // has been tried.
        WriteRecentVideoInfoTask recentVideoInfoTask = (WriteRecentVideoInfoTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        recentVideoInfoTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = this.file;
            Object videoInfo = this.videoInfo;
            String encoded = kotlinx.serialization.json.Json.Default.encodeToString(RecentVideoInfo.Companion.serializer(), videoInfo);
            kotlin.io.FilesKt.writeText(file, encoded, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
