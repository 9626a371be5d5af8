package slides;

/**
 * One onboarding slide: its title and description, shown over an image or a looping raw video.
 */
public final class OnBoardingItem {
    public final String title;
    public final String description;
    public final Integer imageRes;
    public final Integer rawVideoRes;

    public OnBoardingItem(String title, String description, Integer imageRes, Integer rawVideoRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
        this.rawVideoRes = rawVideoRes;
    }

    /** The form with defaulted arguments: bit 4 leaves out the image, bit 8 the video. */
    public OnBoardingItem(String title, String description, Integer imageRes, Integer rawVideoRes, int defaultsMask) {
        this(title, description, (defaultsMask & 4) != 0 ? null : imageRes, (defaultsMask & 8) != 0 ? null : rawVideoRes);
    }
}
