/*
 * Stand-in for LibVLC's Media (see LibVLC). Media are not decoded: parsing gives every media the
 * same plain description, one 640x360 video track and one stereo audio track of 60 s, and the title
 * meta is the last segment of its location.
 */
package org.videolan.libvlc;

import android.net.Uri;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {
    public static final long LENGTH = 60_000L;
    public final LibVLC libVLC;
    public final String location;
    public final List<String> options = new ArrayList<>();
    private boolean parsed;
    private boolean released;

    protected Media(LibVLC libVLC) {
        this(libVLC, "callback://");
    }

    public Media(LibVLC libVLC, String path) {
        this.libVLC = libVLC;
        this.location = path;
    }

    public Media(LibVLC libVLC, Uri uri) {
        this(libVLC, uri.toString());
    }

    public Media(LibVLC libVLC, FileDescriptor descriptor) {
        this(libVLC, "fd://" + descriptor);
    }

    public void addOption(String option) {
        options.add(option);
    }

    public boolean parse() {
        parsed = true;
        return true;
    }

    public boolean parse(int flags) {
        return parse();
    }

    public boolean isParsed() {
        return parsed;
    }

    @Override
    public long getDuration() {
        return parsed ? LENGTH : -1;
    }

    @Override
    public int getTrackCount() {
        return parsed ? 2 : 0;
    }

    @Override
    public Track getTrack(int index) {
        if (!parsed) return null;
        return index == 0 ? new VideoTrack("h264", 640, 360, 25, 1) : index == 1 ? new AudioTrack("mp4a", "eng", 2, 44100) : null;
    }

    @Override
    public String getMeta(int id) {
        if (id != Meta.Title) return null;
        String name = location.substring(location.lastIndexOf('/') + 1);
        return Uri.decode(name);
    }

    @Override
    public void release() {
        if (!released) {
            released = true;
            onReleaseNative();
        }
    }

    protected void onReleaseNative() {
    }
}
