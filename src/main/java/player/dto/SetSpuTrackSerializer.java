/*
 * Converts RepeatMessage to and from kotlinx.serialization formats as a one-element structure
 * named SetSpuTrack that holds the int id. The static block creates the shared instance and
 * descriptor, which SetSpuTrackCompanion and RepeatMessage both refer to. deserialize reads the id
 * with a seen bit and passes both to RepeatMessage's checking constructor. serialize calls
 * PlayerCommand.writeSelf and then writes id.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SetSpuTrackSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final SetSpuTrackSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SetSpuTrackSerializer object = new SetSpuTrackSerializer();
        instance = object;
        // Count 1 and the single addElement give id index 0; false marks it required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("SetSpuTrack", object, 1);
        serialDescriptor.addElement("id", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // A plain int serializer, so id is never null in encoded form.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // The returned flag is not consulted; the loop requests indices one at a time.
        beginStructure.decodeSequentially();
        boolean z = true;
        int i2 = 0;
        int i3 = 0;
        // The loop ends when h is -1. Index 0 reads id and sets bit 1 in i3. Any other index
        // throws kotlinx.serialization.UnknownFieldException. If id never arrives, i2 stays 0, but the RepeatMessage constructor then
        // rejects the mask.
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    i2 = beginStructure.decodeIntElement(descriptor2, 0);
                    i3 |= 1;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // i3 goes first so that RepeatMessage's constructor can reject input that had no id.
        return new RepeatMessage(i3, i2);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        RepeatMessage self = (RepeatMessage) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        // writeSelf only null-checks self, so id is the sole element written.
        PlayerCommand.writeSelf(self, output, descriptor2);
        output.encodeIntElement(descriptor2, 0, self.id);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
