/*
 * Immutable holder of the subtitle look and the video output choice, which createLibVlc turns into
 * LibVLC options.
 */
package com.rentevan.providers.player;

/** How a player draws subtitles (size, boldness, colour, background, alignment) and its video output. */
public final class PlayerOptions {
    /**
     * Passed to LibVLC unparsed as the relative font size; subtitlesColor is passed the same way.
     */
    public final String subtitlesSize;
    public final boolean subtitlesBold;
    public final String subtitlesColor;
    public final boolean subtitlesBackground;
    public final String subtitlesAlign;
    /**
     * When set, LibVLC is told to use the android_display video output.
     */
    public final boolean forceGles2;

    public PlayerOptions(String subtitlesSize, boolean subtitlesBold, String subtitlesColor, boolean subtitlesBackground,
                         String subtitlesAlign, boolean forceGles2) {
        this.subtitlesSize = subtitlesSize;
        this.subtitlesBold = subtitlesBold;
        this.subtitlesColor = subtitlesColor;
        this.subtitlesBackground = subtitlesBackground;
        this.subtitlesAlign = subtitlesAlign;
        this.forceGles2 = forceGles2;
    }
}
