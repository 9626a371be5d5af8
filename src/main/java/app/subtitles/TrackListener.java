package app.subtitles;

/** Told which row of a track list was tapped. */
public interface TrackListener {
    void onClick(int position);
}
