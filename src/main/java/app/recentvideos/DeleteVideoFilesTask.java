/*
 * Coroutine body that removes one entry's files from disk: first the settings file that
 * SettingsFiles.settingsFileFor pairs with the entry's video file, then the video file itself.
 * Each deletion sits in its own try block, so a failure on the settings file is printed and the
 * video file is still tried. TorrentRecentVideos.removeFilesByIds launches it on the IO dispatcher
 * for each entry it drops.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class DeleteVideoFilesTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MediaStorageImpl entry;

    public DeleteVideoFilesTask(MediaStorageImpl entry, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.entry = entry;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteVideoFilesTask(this.entry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation, runs its body to the end and
        // returns Unit whatever the deletions did.
        DeleteVideoFilesTask deleteVideoFilesTask = (DeleteVideoFilesTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteVideoFilesTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SettingsFiles companion = PlaybackSettings.Companion;
        File file = this.entry.getVideoFile();
        companion.getClass();
        // This check sits outside both try blocks, so a null video file ends the task with an
        // exception before anything is deleted.
        Intrinsics.checkNotNullParameter(file, "videoFile");
        try {
            File settingsFile = SettingsFiles.settingsFileFor(file);
            if (settingsFile.exists()) {
                settingsFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (entry.getVideoFile().exists()) {
                entry.getVideoFile().delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
