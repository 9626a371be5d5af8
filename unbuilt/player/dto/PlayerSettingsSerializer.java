package player.dto;

import java.util.List;

import ub.c1_2;
import ub.e1_2;
import ub.o0_2;
import ub.p1_2;
import ub.t0_2;

/**
 * Serializer for PlayerSettings. Indices 0 to 4 are position, audioTrack, spuTrack, spuDelay and
 * subtitleFiles, in registration order. a(), b and c must keep that order.
 */
public final class PlayerSettingsSerializer implements ub.h0_2 {
    public static final PlayerSettingsSerializer instance;
    public static final e1_2 descriptor;

    static {
        PlayerSettingsSerializer object = new PlayerSettingsSerializer();
        instance = object;
        e1_2 serialDescriptor = new e1_2("com.rentevan.player.dto.PlayerSettings", object, 5);
        serialDescriptor.m("position", false);
        serialDescriptor.m("audioTrack", false);
        serialDescriptor.m("spuTrack", false);
        serialDescriptor.m("spuDelay", false);
        serialDescriptor.m("subtitleFiles", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        return new rb.b_2[]{t0_2.a, o0_2.a, o0_2.a, t0_2.a, new ub.d_2(p1_2.a, 0)};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        int i = 0;
        Object obj = null;
        boolean z = true;
        long j = 0;
        int i2 = 0;
        long j2 = 0;
        int i4 = 0;
        // The bits set per index are 1, 2, 4, 8 and 16, so a full read gives i4 = 31 (0b11111).
        // obj is passed back into x for subtitleFiles, so a repeated index receives the earlier
        // list.
        while (z) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    j = beginStructure.y(descriptor2, 0);
                    i4 |= 1;
                } else if (h == 1) {
                    i = beginStructure.m(descriptor2, 1);
                    i4 |= 2;
                } else if (h == 2) {
                    i2 = beginStructure.m(descriptor2, 2);
                    i4 |= 4;
                } else if (h == 3) {
                    j2 = beginStructure.y(descriptor2, 3);
                    i4 |= 8;
                } else if (h == 4) {
                    obj = beginStructure.x(descriptor2, 4, new ub.d_2(p1_2.a, 0), obj);
                    i4 |= 16;
                } else {
                    throw new rb.l_2(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.a(descriptor2);
        List list = (List) obj;
        // Here the mask is checked in the serializer, not in a constructor. The object is filled
        // through the no-argument constructor and direct field writes. The subtitleFiles check in
        // the five-argument constructor therefore does not run on this path.
        if ((31 & i4) == 31) {
            PlayerSettings playerSettings = new PlayerSettings();
            playerSettings.position = j;
            playerSettings.audioTrack = i;
            playerSettings.spuTrack = i2;
            playerSettings.spuDelay = j2;
            playerSettings.subtitleFiles = list;
            return playerSettings;
        }
        // A missing field ends up here: with spuTrack (bit 4) absent, i4 is 27. c1_2.e runs, then
        // throw null.
        c1_2.e(i4, 31, descriptor2);
        throw null;
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        PlayerSettings self = (PlayerSettings) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        ((z6.g_2) output).x(descriptor2, 0, self.position);
        ((z6.g_2) output).w(1, self.audioTrack, descriptor2);
        ((z6.g_2) output).w(2, self.spuTrack, descriptor2);
        ((z6.g_2) output).x(descriptor2, 3, self.spuDelay);
        ((z6.g_2) output).y(descriptor2, 4, new ub.d_2(p1_2.a, 0), self.subtitleFiles);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
