package app.recentvideos;

import ub.e1_2;

/**
 * Serializer for RecentVideoInfo: width and height as ints, duration as a long, each optional.
 */
public final class RecentVideoInfoSerializer implements ub.h0_2 {
    public static final RecentVideoInfoSerializer INSTANCE;
    public static final e1_2 descriptor;

    static {
        INSTANCE = new RecentVideoInfoSerializer();
        // All three fields are registered with true, so each may be absent from the input.
        e1_2 pluginDescriptor = new e1_2("com.rentevan.recentvideos.RecentVideoInfo", INSTANCE, 3);
        pluginDescriptor.m("width", true);
        pluginDescriptor.m("height", true);
        pluginDescriptor.m("duration", true);
        descriptor = pluginDescriptor;
    }

    public RecentVideoInfoSerializer() {
    }

    @Override
    public final rb.b_2[] a() {
        // This order matches field indices 0, 1 and 2.
        return new rb.b_2[]{ub.o0_2.a, ub.o0_2.a, ub.t0_2.a};
    }

    @Override
    public final Object b(tb.c_2 decoder) {
        // Any field missing from the input keeps its default of 0. For example, {"width":640}
        // decodes with height 0 and duration 0.
        int width = 0;
        int height = 0;
        x7.c_2.f("decoder", decoder);
        e1_2 desc = descriptor;
        tb.a_2 input = decoder.b(desc);
        input.o();
        // Bit mask of the fields that were read
        int seenFields = 0;
        long duration = 0;
        boolean active = true;
        while (active) {
            int index = input.h(desc);
            if (index != -1) {
                if (index == 0) {
                    width = input.m(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    height = input.m(desc, 1);
                    seenFields |= 2;
                } else if (index != 2) {
                    throw new rb.l_2(index);
                } else {
                    duration = input.y(desc, 2);
                    seenFields |= 4;
                }
            } else {
                active = false;
            }
        }
        input.a(desc);
        // The mask is passed on with the values. For example, width and duration read give 5.
        return new RecentVideoInfo(seenFields, width, height, duration);
    }

    @Override
    public final void c(tb.d_2 encoder, Object value) {
        RecentVideoInfo obj = (RecentVideoInfo) value;
        x7.c_2.f("encoder", encoder);
        x7.c_2.f("value", obj);
        e1_2 desc = descriptor;
        tb.b_2 output = encoder.b(desc);
        x7.c_2.f("output", output);
        x7.c_2.f("serialDesc", desc);
        // Default values are written only when the encoder asks for them
        if (output.f(desc) || obj.width != 0) {
            ((z6.g_2) output).w(0, obj.width, desc);
        }
        // A zero height is likewise omitted unless the encoder asks for default values.
        if (output.f(desc) || obj.height != 0) {
            ((z6.g_2) output).w(1, obj.height, desc);
        }
        // A zero duration is likewise omitted unless the encoder asks for default values.
        if (output.f(desc) || obj.duration != 0) {
            ((z6.g_2) output).x(desc, 2, obj.duration);
        }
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
