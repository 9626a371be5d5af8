package player.dto;

/**
 * The size of the video a player shows: pixels, sample aspect ratio and orientation.
 */
public final class VideoSize {
    public final int width;
    public final int height;
    public final int sarNum;
    public final int sarDen;
    public final Alignment alignment;

    public VideoSize(int width, int height, int sarNum, int sarDen, Alignment alignment) {
        this.width = width;
        this.height = height;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        this.alignment = alignment;
    }
}
