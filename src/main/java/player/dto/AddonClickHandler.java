/*
 * Converts CastLoadCustomData to and from any kotlinx.serialization format as a structure of three
 * required elements: a nullable PlayerSettings, a string and a boolean. The static block builds
 * the single instance and its descriptor, and CastLoadCustomData reads that descriptor to report
 * missing fields. deserialize gathers elements in whatever order the decoder yields them and
 * records each seen index as a bit. It then hands that mask to CastLoadCustomData's checking
 * constructor. serialize writes all three elements in index order, nesting
 * PlayerSettingsSerializer for the first, and CastLoadCustomDataCompanion returns this same
 * instance.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AddonClickHandler implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final AddonClickHandler instance;
    /**
     * Built once in the static block; its element order is the index contract that both
     * deserialize and serialize follow.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        AddonClickHandler object = new AddonClickHandler();
        instance = object;
        // The count 3 must match the three addElement calls below, whose order fixes indices 0 to
        // 2; false marks every element required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.player.dto.CastLoadCustomData", object, 3);
        serialDescriptor.addElement("playerSettings", false);
        serialDescriptor.addElement("subtitleEncoding", false);
        serialDescriptor.addElement("bufferingStatusFromSender", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Entries line up with indices 0 to 2; only index 0 is wrapped nullable, so playerSettings
        // may be null while the string and boolean may not.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(PlayerSettingsSerializer.instance), kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        Object obj = null;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // Its returned flag is not consulted; the loop below always asks the decoder for the next
        // index.
        beginStructure.decodeSequentially();
        boolean z2 = true;
        String str = null;
        boolean z3 = false;
        int i = 0;
        while (z2) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor2, 0, PlayerSettingsSerializer.instance, obj);
                    // Bits by index are 1, 2 and 4, so a complete read leaves i = 7; if
                    // subtitleEncoding never arrives, i is 5 and the constructor throws.
                    i |= 1;
                } else if (h == 1) {
                    str = beginStructure.decodeStringElement(descriptor2, 1);
                    i |= 2;
                } else if (h == 2) {
                    z3 = beginStructure.decodeBooleanElement(descriptor2, 2);
                    i |= 4;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(h);
                }
            } else {
                z2 = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Elements that were never read keep their start values of null, null and false until the
        // constructor checks the mask.
        return new CastLoadCustomData(i, (PlayerSettings) obj, str, z3);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        CastLoadCustomData self = (CastLoadCustomData) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        // A null playerSettings goes through the nullable path and is written as a null element
        // instead of failing.
        output.encodeNullableSerializableElement(descriptor2, 0, PlayerSettingsSerializer.instance, self.playerSettings);
        output.encodeStringElement(descriptor2, 1, self.subtitleEncoding);
        output.encodeBooleanElement(descriptor2, 2, self.bufferingStatusFromSender);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
