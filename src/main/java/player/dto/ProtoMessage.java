/*
 * Converts LoadMessage to and from kotlinx.serialization formats as a one-element structure under
 * the serial name SetSpuEncoding, whose only element is the encoding string. The static block
 * creates the shared instance and descriptor. SetSpuEncodingCompanion returns the instance, and
 * LoadMessage names the descriptor when encoding is missing. deserialize collects the string and a
 * seen bit and passes both to LoadMessage's checking constructor. serialize calls
 * PlayerCommand.writeSelf, which writes nothing, and then writes the encoding string.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ProtoMessage implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final ProtoMessage instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ProtoMessage object = new ProtoMessage();
        instance = object;
        // This serial name, not the class name, is what the descriptor reports; element count 1
        // with the single addElement makes encoding index 0 and required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("SetSpuEncoding", object, 1);
        serialDescriptor.addElement("encoding", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // A single non-nullable string, matching index 0.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        Object obj = null;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // Its result is unused; the loop asks for each index whatever the decoder reports.
        beginStructure.decodeSequentially();
        boolean z = true;
        int i = 0;
        // Reads field indices until h is -1. Index 0 sets bit 1 in i. Any other index throws
        // kotlinx.serialization.UnknownFieldException with that index. A repeated index overwrites obj.
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(h);
                } else {
                    obj = beginStructure.decodeStringElement(descriptor2, 0);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // If encoding never arrived, i is 0 and obj is null; LoadMessage's constructor then sees
        // bit 1 unset and throws.
        return new LoadMessage(i, (String) obj);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        LoadMessage self = (LoadMessage) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        // Called before the element write; writeSelf only checks self for null.
        PlayerCommand.writeSelf(self, output, descriptor2);
        output.encodeStringElement(descriptor2, 0, self.encoding);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
