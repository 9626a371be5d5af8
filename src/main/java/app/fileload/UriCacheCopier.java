/*
 * Coroutine body that copies the content at a URI into a new temp file in the app cache directory
 * and returns that File. It returns null when there is no context, the content is too large or
 * cannot be opened, or the copy fails. Size is checked twice before any bytes are written: first
 * against the provider's _size column, then against the stream's available() count. The fragment's
 * context is read again before the cache step, so a detached fragment also ends the work with
 * null. invoke builds a fresh instance through create and runs invokeSuspend, which calls no
 * suspending functions.
 */
package app.fileload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.resource.StreamHashing;


import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class UriCacheCopier extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentPicker picker;
    public final Uri uri;

    /**
     * Arity 2 matches the scope-and-continuation call shape of Function2.
     */
    public UriCacheCopier(DocumentPicker fileLoadFragment, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.picker = fileLoadFragment;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriCacheCopier(this.picker, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object var, Object continuation) {
        // The scope argument is only cast, never used, and Unit is passed as the first resume
        // value.
        return ((UriCacheCopier) create((CoroutineScope) var, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ContentResolver contentResolver;
            InputStream inputStream;

            // Rethrows if the coroutine was resumed with a failure result rather than a value.
            kotlin.ResultKt.throwOnFailure(object);
            DocumentPicker fragment = this.picker;
            // Returns null when the fragment has no context, which makes the whole copy return
            // null.
            Context context = fragment.fragment.getContextOrNull();

            if (context != null) {
                contentResolver = context.getContentResolver();
            } else {
                contentResolver = null;
            }

            if (contentResolver == null) {
                return null;
            }

            // Size reported by the content provider, if any
            Long size = null;
            Cursor cursor = null;
            try {
                // A null projection returns all columns, but only _size is read.
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex("_size");
                    // getColumnIndex returns -1 when the provider has no _size column, and an
                    // empty cursor also leaves size null.
                    if (columnIndex > -1 && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        if (!cursor.isNull(columnIndex)) {
                            size = cursor.getLong(columnIndex);
                        }
                    }
                }
            } catch (Exception e) {
                // A failed query counts as an unknown size rather than an error.
                size = null;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // An unknown size counts as 0 and passes; a reported 6,000,000 bytes exceeds the
            // 5,242,880-byte limit and returns null.
            if (((size != null) ? size : 0) > this.picker.maxSizeBytes) {
                return null;
            }

            inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            // available() counts bytes readable without blocking, which may be fewer than the full
            // content. The stream is closed before an early return.
            if (inputStream.available() > this.picker.maxSizeBytes) {
                inputStream.close();
                return null;
            }

            // The context is fetched again because the fragment may have detached since the first
            // check.
            Context context2 = fragment.fragment.getContextOrNull();
            File cacheDir = context2 != null ? context2.getCacheDir() : null;
            if (cacheDir == null) {
                inputStream.close();
                return null;
            }

            // createTempFile makes a uniquely named file with the prefix tmp and a suffix that
            // StreamHashing derives from this URI.
            File file2 = File.createTempFile("tmp", StreamHashing.getFileSuffix(contentResolver, uri), cacheDir);
            try {
                Throwable inputError = null;
                try {
                    // Closes each stream with closeFinally, which adds a close failure to the
                    // original error as suppressed rather than replacing it.
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    Throwable outputError = null;
                    try {
                        // Copies in 8192-byte chunks until the end of the stream.
                        kotlin.io.ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                    } catch (Throwable th) {
                        outputError = th;
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, outputError);
                    }
                } catch (Throwable th) {
                    inputError = th;
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(inputStream, inputError);
                }
            } catch (Exception e) {
                // Any failure while copying or closing removes the partial file and returns null.
                e.printStackTrace();
                file2.delete();
                return null;
            }

            // On success the file stays in the cache directory, and nothing here deletes it.
            return file2;
        } catch (Throwable thrown) {
            // Exceptions outside the copy block, such as from openInputStream or createTempFile,
            // propagate unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original Throwable is thrown;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
