package player.dto;

import ub.e1_2;
import ub.p1_2;

/**
 * Serializer for MediaInfoTrackInfo with two fields: title at index 0 and info at index 1.
 */
public final class MediaInfoTrackInfoSerializer implements ub.h0_2 {
    public static final MediaInfoTrackInfoSerializer instance;
    public static final e1_2 descriptor;

    static {
        MediaInfoTrackInfoSerializer object = new MediaInfoTrackInfoSerializer();
        instance = object;
        e1_2 serialDescriptor = new e1_2("com.rentevan.player.dto.MediaInfo.TrackInfo", object, 2);
        serialDescriptor.m("title", false);
        serialDescriptor.m("info", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        return new rb.b_2[]{p1_2.a, p1_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        boolean z = true;
        String str = null;
        String str2 = null;
        int i = 0;
        // Index 0 sets bit 1 and index 1 sets bit 2. A full read gives i = 3, the mask
        // MediaInfoTrackInfo requires. Any other index throws rb.l_2, and -1 ends the loop.
        while (z) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    str = beginStructure.d(descriptor2, 0);
                    i |= 1;
                } else if (h == 1) {
                    str2 = beginStructure.d(descriptor2, 1);
                    i |= 2;
                } else {
                    throw new rb.l_2(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.a(descriptor2);
        return new MediaInfoTrackInfo(i, str, str2);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        MediaInfoTrackInfo self = (MediaInfoTrackInfo) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        // Both fields are written with z in index order. There is no writeSelf call, since this
        // type does not extend PlayerCommand.
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        ((z6.g_2) output).z(descriptor2, 0, self.title);
        ((z6.g_2) output).z(descriptor2, 1, self.info);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
