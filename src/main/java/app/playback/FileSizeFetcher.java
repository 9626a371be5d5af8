/*
 * Queries a content URI and reads the _size column of the first row as the file's byte count. The
 * result is a Long that stays 0 when the cursor is null, lacks a _size column, has no rows or
 * holds null there, or when the query throws SecurityException or IllegalArgumentException; any
 * other throwable is rethrown. Every path that got a cursor closes it.
 */
package app.playback;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.rentevan.playback.FilePlaybackService;

public final class FileSizeFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Uri uri;

    public final FilePlaybackService service;

    public FileSizeFetcher(FilePlaybackService filePlaybackService, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = filePlaybackService;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FileSizeFetcher(this.service, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileSizeFetcher) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        Uri uri = this.uri;
        int defaultFlags = FilePlaybackService.DEFAULT_CODE;
        Context context = this.service;
        Cursor cursor = null;
        long sizeResult = 0;
        try {
            // A null projection asks for all columns, so _size is found only if the provider
            // exposes it.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int sizeColumnIndex = cursor.getColumnIndex("_size");
                // getColumnIndex returns -1 for a missing column; control then falls through to
                // the final close and 0 is returned.
                if (sizeColumnIndex > -1) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        if (!cursor.isNull(sizeColumnIndex)) {
                            sizeResult = cursor.getLong(sizeColumnIndex);
                        }
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return new Long(sizeResult);
                }
            }
        } catch (SecurityException ignored) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return new Long(sizeResult);
        } catch (IllegalArgumentException ignored) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return new Long(sizeResult);
        } catch (Throwable e) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw e;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return new Long(sizeResult);
    }
}
