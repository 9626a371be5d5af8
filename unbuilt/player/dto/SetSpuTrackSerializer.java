package player.dto;

import ub.e1_2;
import ub.o0_2;

/**
 * Serializer for RepeatMessage under the name "SetSpuTrack", with one int field, id, at index 0.
 */
public final class SetSpuTrackSerializer implements ub.h0_2 {
    public static final SetSpuTrackSerializer instance;
    public static final e1_2 descriptor;

    static {
        SetSpuTrackSerializer object = new SetSpuTrackSerializer();
        instance = object;
        e1_2 serialDescriptor = new e1_2("SetSpuTrack", object, 1);
        serialDescriptor.m("id", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        return new rb.b_2[]{o0_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        boolean z = true;
        int i2 = 0;
        int i3 = 0;
        // The loop ends when h is -1. Index 0 reads id and sets bit 1 in i3. Any other index
        // throws rb.l_2. If id never arrives, i2 stays 0, but the RepeatMessage constructor then
        // rejects the mask.
        while (z) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    i2 = beginStructure.m(descriptor2, 0);
                    i3 |= 1;
                } else {
                    throw new rb.l_2(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.a(descriptor2);
        return new RepeatMessage(i3, i2);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        RepeatMessage self = (RepeatMessage) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        // writeSelf writes nothing, so id is the only field written.
        PlayerCommand.writeSelf(self, output, descriptor2);
        ((z6.g_2) output).w(0, self.id, descriptor2);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
