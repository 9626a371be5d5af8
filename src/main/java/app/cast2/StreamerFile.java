/*
 * Bundles a file's input stream with its request URI, an optional MediaHolder and an optional
 * download name. The FileChannel is created lazily on the first getChannel call through
 * LambdaGroup code 9, and later calls return the same channel. FileServer locks on this object
 * while it moves and reads that channel.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks.LambdaGroup;

import app.player2.MediaHolder;

import java.io.FileInputStream;
import java.nio.channels.FileChannel;

public final class StreamerFile
{
    public final kotlin.Lazy channelLazy;
    public final String fileName;
    public final MediaHolder media;
    public final FileInputStream stream;
    public final String uri;

    public StreamerFile(final String uri, final FileInputStream stream, final MediaHolder media, final String fileName) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.stream = stream;
        this.media = media;
        this.fileName = fileName;
        // Nothing is opened here; the channel exists only after the first getChannel call.
        this.channelLazy = kotlin.LazyKt.lazy(new LambdaGroup(9, this));
    }

    public final FileChannel getChannel() {
        final Object value = this.channelLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-channel>(...)");
        return (FileChannel)value;
    }
}
