/*
 * Converts MediaInfoTrackInfo to and from kotlinx.serialization formats as a structure of two
 * required strings, title at index 0 and info at index 1. The static block builds the shared
 * instance and descriptor. MediaInfoTrackInfoCompanion hands out the instance, MediaInfoSerializer
 * uses it for each list entry, and MediaInfoTrackInfo cites the descriptor when a field is absent.
 * deserialize gathers the two strings plus a seen-bit mask and leaves the completeness check to
 * the constructor; serialize writes both strings in index order.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MediaInfoTrackInfoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final MediaInfoTrackInfoSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MediaInfoTrackInfoSerializer object = new MediaInfoTrackInfoSerializer();
        instance = object;
        // The element count 2 and the order of the addElement calls give title index 0 and info
        // index 1; false makes both required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.player.dto.MediaInfo.TrackInfo", object, 2);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("info", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Neither entry is wrapped nullable, so each element is encoded and decoded as a plain
        // string.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // The flag it returns is not used; the loop always requests indices one by one.
        beginStructure.decodeSequentially();
        boolean z = true;
        String str = null;
        String str2 = null;
        int i = 0;
        // Index 0 sets bit 1 and index 1 sets bit 2. A full read gives i = 3, the mask
        // MediaInfoTrackInfo requires. Any other index throws kotlinx.serialization.UnknownFieldException, and -1 ends the loop.
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    str = beginStructure.decodeStringElement(descriptor2, 0);
                    i |= 1;
                } else if (h == 1) {
                    str2 = beginStructure.decodeStringElement(descriptor2, 1);
                    i |= 2;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Either string may still be null if the input lacked it; the mask passed first lets the
        // constructor detect that and throw.
        return new MediaInfoTrackInfo(i, str, str2);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        MediaInfoTrackInfo self = (MediaInfoTrackInfo) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        // Both elements go out in descriptor order, so a sequential reader sees title and then
        // info.
        output.encodeStringElement(descriptor2, 0, self.title);
        output.encodeStringElement(descriptor2, 1, self.info);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
