package datasource;

import com.rentevan.player.media.OpenedCallbackMedia;

/**
 * What a torrent stream session holds for the reader that waits for data: its media, whose readers
 * are woken once the requested range is there.
 */
public final class RangeNotifier {
    public final OpenedCallbackMedia media;

    public RangeNotifier(OpenedCallbackMedia media) {
        this.media = media;
    }
}
