/*
 * Pairs opened callback media with a duration that stays null until something sets it.
 */
package app.player2;

import com.rentevan.player.media.OpenedCallbackMedia;

public final class MediaHolder {
    public final OpenedCallbackMedia media;
    public Long duration;

    public MediaHolder(OpenedCallbackMedia media) {
        this.media = media;
    }
}
