/*
 * Converts PlayerSettings to and from kotlinx.serialization formats as five required elements:
 * position, audioTrack, spuTrack, spuDelay and subtitleFiles. The static block builds the shared
 * instance and descriptor. PlayerSettingsCompanion returns the instance, and AddonClickHandler
 * nests it for the nullable playerSettings element of CastLoadCustomData. Unlike the other
 * serializers here, deserialize checks the seen-field mask itself and fills a fresh PlayerSettings
 * through its no-argument constructor. serialize writes the five fields in index order.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PlayerSettingsSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final PlayerSettingsSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PlayerSettingsSerializer object = new PlayerSettingsSerializer();
        instance = object;
        // Count 5 matches the five addElement calls, whose order fixes indices 0 to 4; all five
        // are required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.player.dto.PlayerSettings", object, 5);
        serialDescriptor.addElement("position", false);
        serialDescriptor.addElement("audioTrack", false);
        serialDescriptor.addElement("spuTrack", false);
        serialDescriptor.addElement("spuDelay", false);
        serialDescriptor.addElement("subtitleFiles", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Longs sit at 0 and 3, ints at 1 and 2, and a string list at 4; none of them is nullable.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.LongSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.LongSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // The flag it returns is ignored; each element is read by asking for its index.
        beginStructure.decodeSequentially();
        // i and i2 take the two track ints, j and j2 the position and delay longs, and obj the
        // list; i4 collects the seen bits.
        int i = 0;
        Object obj = null;
        boolean z = true;
        long j = 0;
        int i2 = 0;
        long j2 = 0;
        int i4 = 0;
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    j = beginStructure.decodeLongElement(descriptor2, 0);
                    // Bits by index are 1, 2, 4, 8 and 16, giving 31 when all five arrive.
                    i4 |= 1;
                } else if (h == 1) {
                    i = beginStructure.decodeIntElement(descriptor2, 1);
                    i4 |= 2;
                } else if (h == 2) {
                    i2 = beginStructure.decodeIntElement(descriptor2, 2);
                    i4 |= 4;
                } else if (h == 3) {
                    j2 = beginStructure.decodeLongElement(descriptor2, 3);
                    i4 |= 8;
                } else if (h == 4) {
                    // The list read so far, null at first, is handed back as the previous value.
                    obj = beginStructure.decodeSerializableElement(descriptor2, 4, new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE), obj);
                    i4 |= 16;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        List list = (List) obj;
        // Example: input without spuDelay leaves i4 = 23, and 23 & 31 is not 31, so the exception
        // names the missing element and no object is built.
        if ((31 & i4) == 31) {
            PlayerSettings playerSettings = new PlayerSettings();
            playerSettings.position = j;
            playerSettings.audioTrack = i;
            playerSettings.spuTrack = i2;
            playerSettings.spuDelay = j2;
            playerSettings.subtitleFiles = list;
            return playerSettings;
        }
        // throwMissingFieldException always throws, so the throw null after it never runs and only
        // ends the method under Java's flow rules.
        PluginExceptionsKt.throwMissingFieldException(i4, 31, descriptor2);
        throw null;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        PlayerSettings self = (PlayerSettings) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        output.encodeLongElement(descriptor2, 0, self.position);
        output.encodeIntElement(descriptor2, 1, self.audioTrack);
        output.encodeIntElement(descriptor2, 2, self.spuTrack);
        output.encodeLongElement(descriptor2, 3, self.spuDelay);
        // subtitleFiles takes the non-nullable path, so it must be set before serializing.
        output.encodeSerializableElement(descriptor2, 4, new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE), self.subtitleFiles);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
