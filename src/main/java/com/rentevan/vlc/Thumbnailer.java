/*
 * A singleton that asks native code for a thumbnail of a file at a fixed 512 by 288 size. Native
 * code calls back into generateBitmap to turn an ARGB pixel array into a Bitmap.
 */
package com.rentevan.vlc;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import java.io.File;

import org.videolan.libvlc.LibVLC;

import annotation.UsedByNative;

public final class Thumbnailer {
    public static final Thumbnailer instance = new Thumbnailer();

    private final native Bitmap create_thumbnail(LibVLC libVLC, String path, int width, int height, int i);

    @UsedByNative
    private final Bitmap generateBitmap(int[] pixels, int width, int height) {
        // pixels must hold at least width times height values. For 512 by 288 that is 147456 ints.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public final Bitmap generateThumbnail(LibVLC libVLC, File file, int i) {
        Intrinsics.checkNotNullParameter(file, "file");
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "file.path");
        // The size is always 512 by 288. The caller's last argument is passed through unchanged.
        return create_thumbnail(libVLC, path, 512, 288, i);
    }
}
