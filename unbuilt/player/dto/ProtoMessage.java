package player.dto;

import ub.e1_2;
import ub.p1_2;

/**
 * Serializer for LoadMessage under the descriptor name "SetSpuEncoding", with one field, encoding,
 * at index 0.
 */
public final class ProtoMessage implements ub.h0_2 {
    public static final ProtoMessage instance;
    public static final e1_2 descriptor;

    static {
        ProtoMessage object = new ProtoMessage();
        instance = object;
        e1_2 serialDescriptor = new e1_2("SetSpuEncoding", object, 1);
        serialDescriptor.m("encoding", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final rb.b_2[] a() {
        return new rb.b_2[]{p1_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        x7.c_2.f("decoder", decoder);
        e1_2 descriptor2 = descriptor;
        tb.c_2 source = decoder;
        Object obj = null;
        tb.a_2 beginStructure = source.b(descriptor2);
        beginStructure.o();
        boolean z = true;
        int i = 0;
        // Reads field indices until h is -1. Index 0 sets bit 1 in i. Any other index throws
        // rb.l_2 with that index. A repeated index overwrites obj.
        while (z) {
            int h = beginStructure.h(descriptor2);
            if (h != -1) {
                if (h != 0) {
                    throw new rb.l_2(h);
                } else {
                    obj = beginStructure.d(descriptor2, 0);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.a(descriptor2);
        return new LoadMessage(i, (String) obj);
    }

    @Override
    public final void c(tb.d_2 encoder, Object obj) {
        LoadMessage self = (LoadMessage) obj;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", self);
        e1_2 descriptor2 = descriptor;
        tb.d_2 target = encoder;
        tb.b_2 output = target.b(descriptor2);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", descriptor2);
        // writeSelf writes no fields, so encoding is the only field in the output.
        PlayerCommand.writeSelf(self, output, descriptor2);
        ((z6.g_2) output).z(descriptor2, 0, self.encoding);
        output.a(descriptor2);
    }

    @Override
    public final void d() {}

    @Override
    public final sb.g_2 e() {
        return descriptor;
    }
}
