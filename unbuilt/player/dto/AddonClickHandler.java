package player.dto;

import ub.e1_2;
import ub.p1_2;

/**
 * Serializer for CastLoadCustomData. Indices 0, 1 and 2 are playerSettings, subtitleEncoding and
 * bufferingStatusFromSender, in the order registered below. a(), b and c keep the same order.
 */
public final class AddonClickHandler implements ub.h0_2 {
    public static final AddonClickHandler instance;
    public static final e1_2 descriptor;

    static {
        AddonClickHandler object = new AddonClickHandler();
        instance = object;
        e1_2 serialDescriptor = new e1_2("com.rentevan.player.dto.CastLoadCustomData", object, 3);
        serialDescriptor.m("playerSettings", false);
        serialDescriptor.m("subtitleEncoding", false);
        serialDescriptor.m("bufferingStatusFromSender", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        return new rb.b_2[]{lb.o_2.h(PlayerSettingsSerializer.instance), p1_2.a, ub.g_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        Object obj = null;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        boolean z2 = true;
        String str = null;
        boolean z3 = false;
        int i = 0;
        // Each index sets its own bit: 1, 2 or 4. When all three are read, i is 7, the mask
        // CastLoadCustomData requires. Index 0 passes the previous obj back into k, so a repeated
        // index receives the earlier value.
        while (z2) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    obj = beginStructure.k(descriptor2, 0, PlayerSettingsSerializer.instance, obj);
                    i |= 1;
                } else if (h == 1) {
                    str = beginStructure.d(descriptor2, 1);
                    i |= 2;
                } else if (h == 2) {
                    z3 = beginStructure.F(descriptor2, 2);
                    i |= 4;
                } else {
                    throw new rb.l_2(h);
                }
            } else {
                z2 = false;
            }
        }
        beginStructure.a(descriptor2);
        return new CastLoadCustomData(i, (PlayerSettings) obj, str, z3);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        CastLoadCustomData self = (CastLoadCustomData) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        // playerSettings is the field wrapped by lb.o_2.h in a(). It is written with g and read
        // with k, unlike the other two. Keep those in step.
        output.g(descriptor2, 0, PlayerSettingsSerializer.instance, self.playerSettings);
        ((z6.g_2) output).z(descriptor2, 1, self.subtitleEncoding);
        ((z6.g_2) output).u(descriptor2, 2);
        ((z6.g_2) output).k(self.bufferingStatusFromSender);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
