/*
 * Wraps an OpenedCallbackMedia as a libVLC Media. The constructor hands the callback media to
 * native code, and meta lookups answer with the file name or an empty string instead of null.
 * Releasing the media also frees the native allocation and clears the pointer that native code
 * uses.
 */
package com.rentevan.vlc;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.player.media.OpenedCallbackMedia;

import java.io.File;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;

import annotation.UsedByNative;

public final class CBMedia extends Media {
    /**
     * Native code reads and writes this field; onReleaseNative resets it to 0 after the native
     * allocation is freed.
     */
    @UsedByNative
    private long fqPointer;
    public final OpenedCallbackMedia callbackMedia;

    public CBMedia(LibVLC libVLC, OpenedCallbackMedia openedCallbackMedia) {
        super(libVLC);
        this.callbackMedia = openedCallbackMedia;
        // callbackMedia is assigned before this native call.
        nativeNew(libVLC, openedCallbackMedia);
    }

    @Override // org.videolan.libvlc.Media
    public final String getMeta(int i) {
        // Meta id 0 is answered with the file name
        if (i == 0) {
            String name = new File(this.callbackMedia.path).getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            return name;
        }
        String meta = super.getMeta(i);
        // A null meta value from libVLC becomes an empty string, so this override never returns
        // null.
        return meta == null ? "" : meta;
    }

    private final native void freeAlloc();

    private final native void nativeNew(LibVLC libVLC, OpenedCallbackMedia openedCallbackMedia);

    @Override // org.videolan.libvlc.Media
    public final void onReleaseNative() {
        super.onReleaseNative();
        // The superclass release runs first, then the native allocation is freed, then the pointer
        // is zeroed.
        freeAlloc();
        this.fqPointer = 0L;
    }
}
