package app.source;

import android.os.ParcelFileDescriptor;

/** Media read through an open file descriptor, under a display name. */
public class DescriptorSource extends proxy.MediaSource {
    public ParcelFileDescriptor descriptor;
    public String name;
}
