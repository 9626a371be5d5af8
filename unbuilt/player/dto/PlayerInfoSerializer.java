package player.dto;

import java.util.List;

import ub.e1_2;
import ub.o0_2;
import ub.p1_2;
import ub.t0_2;

/**
 * Serializer for MediaInfo3. Indices 0 to 6 are length, audioTracks, subtitlesTracks, mediaInfo,
 * audioTrack, spuTrack and spuDelay, in the order used by a(), b and c.
 */
public final class PlayerInfoSerializer implements ub.h0_2 {
    public static final PlayerInfoSerializer instance;
    public static final e1_2 descriptor;

    static {
        PlayerInfoSerializer object = new PlayerInfoSerializer();
        instance = object;
        e1_2 serialDescriptor = new e1_2("com.rentevan.player.dto.PlayerInfo", object, 7);
        serialDescriptor.m("length", false);
        serialDescriptor.m("audioTracks", false);
        serialDescriptor.m("subtitlesTracks", false);
        serialDescriptor.m("mediaInfo", false);
        serialDescriptor.m("audioTrack", false);
        serialDescriptor.m("spuTrack", false);
        serialDescriptor.m("spuDelay", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        p1_2 stringSerializer = p1_2.a;
        // The two track lists use separate ub.d_2 instances over the same element serializer.
        // mediaInfo alone is wrapped by lb.o_2.h, and it is the one field read with k and written
        // with g.
        return new rb.b_2[]{t0_2.a, new ub.d_2(stringSerializer, 0), new ub.d_2(stringSerializer, 0), lb.o_2.h(MediaInfoSerializer.instance), o0_2.a, o0_2.a, t0_2.a};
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
        Object obj2 = null;
        Object obj3 = null;
        long j = 0;
        long j2 = 0;
        int i2 = 0;
        int i3 = 0;
        // Bits per index run 1, 2, 4 up to 64, so a full read gives i = 127. This method checks no
        // mask. For indices never seen, list and MediaInfo2 values stay null and numbers stay 0.
        while (z) {
            int h = beginStructure.h(descriptor2);
            switch (h) {
                case -1:
                    z = false;
                    break;
                case 0:
                    j = beginStructure.y(descriptor2, 0);
                    i |= 1;
                    break;
                case 1:
                    obj = beginStructure.x(descriptor2, 1, new ub.d_2(p1_2.a, 0), obj);
                    i |= 2;
                    break;
                case 2:
                    obj2 = beginStructure.x(descriptor2, 2, new ub.d_2(p1_2.a, 0), obj2);
                    i |= 4;
                    break;
                case 3:
                    obj3 = beginStructure.k(descriptor2, 3, MediaInfoSerializer.instance, obj3);
                    i |= 8;
                    break;
                case 4:
                    i2 = beginStructure.m(descriptor2, 4);
                    i |= 16;
                    break;
                case 5:
                    i3 = beginStructure.m(descriptor2, 5);
                    i |= 32;
                    break;
                case 6:
                    j2 = beginStructure.y(descriptor2, 6);
                    i |= 64;
                    break;
                default:
                    throw new rb.l_2(h);
            }
        }
        beginStructure.a(descriptor2);
        List list = (List) obj;
        List list2 = (List) obj2;
        // After the mask, the arguments follow index order 0 to 6.
        return new MediaInfo3(i, j, list, list2, (MediaInfo2) obj3, i2, i3, j2);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        MediaInfo3 self = (MediaInfo3) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        ((z6.g_2) output).x(descriptor2, 0, self.length);
        p1_2 stringSerializer = p1_2.a;
        ((z6.g_2) output).y(descriptor2, 1, new ub.d_2(stringSerializer, 0), self.audioTracks);
        ((z6.g_2) output).y(descriptor2, 2, new ub.d_2(stringSerializer, 0), self.subtitlesTracks);
        output.g(descriptor2, 3, MediaInfoSerializer.instance, self.mediaInfo);
        ((z6.g_2) output).w(4, self.audioTrack, descriptor2);
        ((z6.g_2) output).w(5, self.spuTrack, descriptor2);
        ((z6.g_2) output).x(descriptor2, 6, self.spuDelay);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
