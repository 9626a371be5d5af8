/*
 * Renders each libVLC track as a row with two parts: a type label (Video, Audio, Subtitle or
 * Other) and a multi-line info text. The info text starts with codec and bitrate and then adds
 * fields that depend on which Track subclass the item is. Rows come from the media-info item
 * layout, or from convertView when the list reuses one.
 */
package com.rentevan.gui.player.mediainfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentevan.R;

import org.videolan.libvlc.Media;

/**
 * An adapter to view the list of tracks with specific information for
 * each type of track with libVLC's {@link Media.Track}'s objects
 */
public class MediaInfoAdapter extends ArrayAdapter<Media.Track> {

    public MediaInfoAdapter(Context context, Media.Track[] tracks) {
        // Resource id 0 is unused because getView inflates its own layout; the adapter is backed
        // by the given array.
        super(context, 0, tracks);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Media.Track track = getItem(position);

        View v = convertView;
        if(v == null)
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_mediainfo, parent, false);

        if(track == null)
            return v;

        final TextView mTrackType = v.findViewById(R.id.itmName);
        final TextView mTrackInfo = v.findViewById(R.id.itmVal);

        String trackType;
        // Every track type gets codec and bitrate first; the branches below only append lines to
        // this string.
        String trackInfo = "Codec: " + track.codec + "\nBitrate: " + track.bitrate;
        if(track instanceof Media.VideoTrack) {
            trackType = "Video";

            Media.VideoTrack v_track = (Media.VideoTrack) track;
            // Framerate is the numerator divided by the denominator in float arithmetic, so
            // 30000/1001 shows about 29.97. A zero denominator gives Infinity or NaN rather than
            // an exception.
            trackInfo +=
                    "\nHeight: " + v_track.height +
                    "\nWidth: " + v_track.width +
                    "\nFramerate: " + ((float) v_track.frameRateNum / v_track.frameRateDen);
        } else if(track instanceof Media.AudioTrack) {
            trackType = "Audio";

            Media.AudioTrack a_track = (Media.AudioTrack) track;
            trackInfo +=
                    "\nChannels: " + a_track.channels +
                    "\nSamplerate: "+ a_track.rate;
        } else if(track instanceof Media.SubtitleTrack) {
            trackType = "Subtitle";

            // Subtitle rows read language and description from the base Track fields, so no cast
            // is needed here.
            trackInfo +=
                    "\nLanguage: " + track.language +
                    "\nDescription: " + track.description;
        } else {
            // Any other Track subclass shows only the codec and bitrate lines.
            trackType = "Other";
        }

        mTrackType.setText(trackType);
        mTrackInfo.setText(trackInfo);

        return v;
    }
}
