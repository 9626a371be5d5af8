package player.dto;

import java.util.List;

import ub.e1_2;
import ub.o0_2;
import ub.p1_2;
import ub.t0_2;

/**
 * Serializer for MediaInfo2. Indices 0 to 5 are title, info, tracks, duration, width and height.
 * This matches the registration order, the entries of a() and the indices used in b and c.
 */
public final class MediaInfoSerializer implements ub.h0_2 {
    public static final MediaInfoSerializer instance;
    public static final e1_2 descriptor;

    static {
        MediaInfoSerializer object = new MediaInfoSerializer();
        instance = object;
        e1_2 serialDescriptor = new e1_2("com.rentevan.player.dto.MediaInfo", object, 6);
        serialDescriptor.m("title", false);
        serialDescriptor.m("info", false);
        serialDescriptor.m("tracks", false);
        serialDescriptor.m("duration", false);
        serialDescriptor.m("width", false);
        serialDescriptor.m("height", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        // Only title is wrapped by lb.o_2.h. It is the one field read with k and written with g.
        return new rb.b_2[]{lb.o_2.h(p1_2.a), p1_2.a, new ub.d_2(MediaInfoTrackInfoSerializer.instance, 0), t0_2.a, o0_2.a, o0_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        int i = 0;
        boolean z = true;
        Object obj = null;
        String str = null;
        Object obj2 = null;
        long j = 0;
        int i2 = 0;
        int i3 = 0;
        // Each index sets one bit: 1, 2, 4, 8, 16 or 32. A full read gives i3 = 63, the mask
        // MediaInfo2 checks. obj and obj2 are passed back into k and x, so a repeated index gets
        // the earlier value. For primitive fields the later value wins.
        while (z) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    obj = beginStructure.k(descriptor2, 0, p1_2.a, obj);
                    i3 |= 1;
                } else if (h == 1) {
                    str = beginStructure.d(descriptor2, 1);
                    i3 |= 2;
                } else if (h == 2) {
                    obj2 = beginStructure.x(descriptor2, 2, new ub.d_2(MediaInfoTrackInfoSerializer.instance, 0), obj2);
                    i3 |= 4;
                } else if (h == 3) {
                    j = beginStructure.y(descriptor2, 3);
                    i3 |= 8;
                } else if (h == 4) {
                    i = beginStructure.m(descriptor2, 4);
                    i3 |= 16;
                } else if (h == 5) {
                    i2 = beginStructure.m(descriptor2, 5);
                    i3 |= 32;
                } else {
                    throw new rb.l_2(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.a(descriptor2);
        // obj2 stays null if tracks never arrives. The mask check in MediaInfo2 then rejects the
        // result.
        List list = (List) obj2;
        return new MediaInfo2(i3, (String) obj, str, list, j, i, i2);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        MediaInfo2 self = (MediaInfo2) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        output.g(descriptor2, 0, p1_2.a, self.title);
        ((z6.g_2) output).z(descriptor2, 1, self.info);
        ((z6.g_2) output).y(descriptor2, 2, new ub.d_2(MediaInfoTrackInfoSerializer.instance, 0), self.tracks);
        ((z6.g_2) output).x(descriptor2, 3, self.duration);
        ((z6.g_2) output).w(4, self.width, descriptor2);
        ((z6.g_2) output).w(5, self.height, descriptor2);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
