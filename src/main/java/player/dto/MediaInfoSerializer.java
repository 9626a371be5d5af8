/*
 * Converts MediaInfo2 to and from kotlinx.serialization formats as a six-element structure: a
 * nullable title, an info string, a list of MediaInfoTrackInfo, a long duration and two ints for
 * width and height. The single instance and its descriptor are built once in the static block.
 * MediaInfoCompanion returns the instance, and MediaInfo2 uses the descriptor when a field is
 * missing. deserialize reads elements by index in the decoder's order, records each in a bit mask
 * and passes the mask to MediaInfo2's checking constructor. serialize writes the six elements in
 * index order and delegates each track to MediaInfoTrackInfoSerializer through a list serializer.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MediaInfoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final MediaInfoSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        MediaInfoSerializer object = new MediaInfoSerializer();
        instance = object;
        // The count 6 must equal the six addElement calls, whose order sets indices 0 to 5; every
        // element is marked required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.player.dto.MediaInfo", object, 6);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("info", false);
        serialDescriptor.addElement("tracks", false);
        serialDescriptor.addElement("duration", false);
        serialDescriptor.addElement("width", false);
        serialDescriptor.addElement("height", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Entries line up with indices 0 to 5; only title, at index 0, accepts null, and tracks
        // uses a list serializer over MediaInfoTrackInfoSerializer.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.StringSerializer.INSTANCE), kotlinx.serialization.internal.StringSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(MediaInfoTrackInfoSerializer.instance), kotlinx.serialization.internal.LongSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // The returned flag is ignored; elements are always fetched one index at a time in the
        // loop.
        beginStructure.decodeSequentially();
        int i = 0;
        boolean z = true;
        // obj holds the title and obj2 the track list, both kept as Object until the casts after
        // the loop; j, i and i2 hold duration, width and height.
        Object obj = null;
        String str = null;
        Object obj2 = null;
        long j = 0;
        int i2 = 0;
        int i3 = 0;
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            if (h != -1) {
                if (h == 0) {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor2, 0, kotlinx.serialization.internal.StringSerializer.INSTANCE, obj);
                    // Index 0 sets 1, index 1 sets 2, and so on up to index 5, which sets 32, so a
                    // full read leaves i3 = 63; a message lacking height stops with i3 = 31 and
                    // MediaInfo2 rejects it.
                    i3 |= 1;
                } else if (h == 1) {
                    str = beginStructure.decodeStringElement(descriptor2, 1);
                    i3 |= 2;
                } else if (h == 2) {
                    // The list read so far, null at first, is passed as the previous value for
                    // this element.
                    obj2 = beginStructure.decodeSerializableElement(descriptor2, 2, new kotlinx.serialization.internal.ArrayListSerializer(MediaInfoTrackInfoSerializer.instance), obj2);
                    i3 |= 4;
                } else if (h == 3) {
                    j = beginStructure.decodeLongElement(descriptor2, 3);
                    i3 |= 8;
                } else if (h == 4) {
                    i = beginStructure.decodeIntElement(descriptor2, 4);
                    i3 |= 16;
                } else if (h == 5) {
                    i2 = beginStructure.decodeIntElement(descriptor2, 5);
                    i3 |= 32;
                } else {
                    // An index outside 0 to 5 is not an element of this descriptor, so decoding
                    // stops with an exception carrying that index.
                    throw new kotlinx.serialization.UnknownFieldException(h);
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        List list = (List) obj2;
        // Width i and height i2 follow duration j here, matching the parameter order of
        // MediaInfo2's decoding constructor.
        return new MediaInfo2(i3, (String) obj, str, list, j, i, i2);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        MediaInfo2 self = (MediaInfo2) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        output.encodeNullableSerializableElement(descriptor2, 0, kotlinx.serialization.internal.StringSerializer.INSTANCE, self.title);
        output.encodeStringElement(descriptor2, 1, self.info);
        // tracks takes the non-nullable encode path, unlike title above, so it must be set on the
        // object being written.
        output.encodeSerializableElement(descriptor2, 2, new kotlinx.serialization.internal.ArrayListSerializer(MediaInfoTrackInfoSerializer.instance), self.tracks);
        output.encodeLongElement(descriptor2, 3, self.duration);
        output.encodeIntElement(descriptor2, 4, self.width);
        output.encodeIntElement(descriptor2, 5, self.height);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
