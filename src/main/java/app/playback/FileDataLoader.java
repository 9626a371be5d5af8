/*
 * Opens a content URI for reading and, when the service already knows the file size, hashes the
 * stream with StreamHashing.hash. The result is the hash object, or null when the descriptor
 * cannot be opened, the size is unknown, or any exception is thrown. Stream and descriptor are
 * closed in every case, including the early return.
 */
package app.playback;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.rentevan.playback.FilePlaybackService;

import app.resource.StreamHashing;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class FileDataLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Uri uri;

    public final FilePlaybackService service;

    public FileDataLoader(FilePlaybackService filePlaybackService, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = filePlaybackService;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FileDataLoader(this.service, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileDataLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume result is rethrown before any file is opened.
        kotlin.ResultKt.throwOnFailure(value);
        ParcelFileDescriptor descriptor = null;
        FileInputStream stream = null;
        Object hash = null;
        Uri uri = this.uri;
        int defaultFlags = FilePlaybackService.DEFAULT_CODE;
        FilePlaybackService service = this.service;
        try {
            descriptor = service.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return null;
            }
            stream = new FileInputStream(descriptor.getFileDescriptor());
            ArrayList<String> affected = StreamHashing.hashes;
            // With no size set on the service the file is opened and closed without hashing, and
            // null is returned.
            Long fileSize = service.fileSize;
            if (fileSize != null) {
                hash = StreamHashing.hash(stream, fileSize);
            }
        } catch (Exception ignored) {
            // a failed open or hash leaves the result null
        } finally {
            // The stream closes before its descriptor; an IOException while closing is printed and
            // the hash is still returned.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return hash;
    }
}
