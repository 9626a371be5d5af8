package app.recentvideos;

import java.util.Set;

import ub.e1_2;

/**
 * Serializer for TorrentFiles. It has two fields, each a set of ints, and neither may be absent.
 */
public final class TorrentFilesSerializer implements ub.h0_2 {
    public static final TorrentFilesSerializer INSTANCE;
    public static final e1_2 descriptor;

    static {
        INSTANCE = new TorrentFilesSerializer();
        // The field names below are the JSON keys. Renaming them stops files written earlier from
        // being read.
        e1_2 pluginDescriptor = new e1_2("com.rentevan.recentvideos.TorrentRecentVideos.TorrentFiles", INSTANCE, 2);
        // Both fields are registered with false, which matches the two-bit check in the
        // TorrentFiles decoding constructor.
        pluginDescriptor.m("selectedFiles", false);
        pluginDescriptor.m("completedFiles", false);
        descriptor = pluginDescriptor;
    }

    public TorrentFilesSerializer() {
    }

    @Override
    public final rb.b_2[] a() {
        ub.o0_2 intSerializer = ub.o0_2.a;
        return new rb.b_2[]{new ub.d_2(intSerializer, 2), new ub.d_2(intSerializer, 2)};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 desc = descriptor;
        tb.a_2 input = decoder.b(desc);
        input.o();
        // Bit mask of the fields that were read
        int seenFields = 0;
        boolean active = true;
        Object selected = null;
        Object completed = null;
        while (active) {
            // A value of -1 ends the loop. Any index other than 0 or 1 throws.
            int index = input.h(desc);
            if (index != -1) {
                if (index == 0) {
                    // The value read so far is passed back in, and a repeated key sets the same
                    // bit again.
                    selected = input.x(desc, 0, new ub.d_2(ub.o0_2.a, 2), selected);
                    seenFields |= 1;
                } else if (index != 1) {
                    throw new rb.l_2(index);
                } else {
                    completed = input.x(desc, 1, new ub.d_2(ub.o0_2.a, 2), completed);
                    seenFields |= 2;
                }
            } else {
                active = false;
            }
        }
        input.a(desc);
        // A missing field leaves its bit clear and the constructor rejects it. For example, only
        // selectedFiles gives mask 1.
        return new TorrentFiles(seenFields, (Set) selected, (Set) completed);
    }

    @Override
    public final void c(tb.d_2 encoder, Object value) {
        TorrentFiles obj = (TorrentFiles) value;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", obj);
        e1_2 desc = descriptor;
        tb.b_2 output = encoder.b(desc);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", desc);
        // Both fields are always written, with no skipping of empty sets.
        ub.o0_2 intSerializer = ub.o0_2.a;
        ((z6.g_2) output).y(desc, 0, new ub.d_2(intSerializer, 2), obj.selectedFiles);
        ((z6.g_2) output).y(desc, 1, new ub.d_2(intSerializer, 2), obj.completedFiles);
        output.a(desc);
    }

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }

    @Override
    public final void d() {
    }
}
