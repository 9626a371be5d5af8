package app.source;

import android.os.ParcelFileDescriptor;

/** Media read through an open file descriptor. */
public class DescriptorSource extends proxy.MediaSource {
    public ParcelFileDescriptor descriptor;
}
