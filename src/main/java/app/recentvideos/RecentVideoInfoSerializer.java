/*
 * Converts RecentVideoInfo to and from a structure of three fields: width and height as ints and
 * duration as a long, in that element order. All three elements are registered as optional, so
 * reading tolerates missing keys and writing can drop zero values. deserialize records which keys
 * arrived in a bit mask and hands it to RecentVideoInfo's four-argument constructor. serialize
 * writes each field only when it is non-zero or the encoder asks for defaults.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RecentVideoInfoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final RecentVideoInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new RecentVideoInfoSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.recentvideos.RecentVideoInfo", INSTANCE, 3);
        pluginDescriptor.addElement("width", true);
        pluginDescriptor.addElement("height", true);
        pluginDescriptor.addElement("duration", true);
        descriptor = pluginDescriptor;
    }

    public RecentVideoInfoSerializer() {
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The serializers line up with the element indices 0, 1 and 2 declared in the descriptor.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        int width = 0;
        int height = 0;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        // Bit mask of the fields that were read
        int seenFields = 0;
        long duration = 0;
        boolean active = true;
        while (active) {
            // Keys are read in whatever order the input has them until decodeElementIndex returns
            // -1, the end of the structure; any index above 2 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                // For {"height":720} the loop sees only index 1, so height is 720, width and
                // duration stay 0 and seenFields is 2.
                if (index == 0) {
                    width = input.decodeIntElement(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    height = input.decodeIntElement(desc, 1);
                    seenFields |= 2;
                } else if (index != 2) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                } else {
                    duration = input.decodeLongElement(desc, 2);
                    seenFields |= 4;
                }
            } else {
                active = false;
            }
        }
        input.endStructure(desc);
        // The mask tells a key sent as 0 apart from an absent key, though both leave the value 0
        // here.
        return new RecentVideoInfo(seenFields, width, height, duration);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        RecentVideoInfo obj = (RecentVideoInfo) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(desc, "serialDesc");
        // Default values are written only when the encoder asks for them
        if (output.shouldEncodeElementDefault(desc, 0) || obj.width != 0) {
            output.encodeIntElement(desc, 0, obj.width);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || obj.height != 0) {
            output.encodeIntElement(desc, 1, obj.height);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || obj.duration != 0) {
            output.encodeLongElement(desc, 2, obj.duration);
        }
        output.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void d() {
    }
}
