/*
 * Converts MediaInfo3 objects to and from kotlinx.serialization formats as a seven-element
 * structure. The static block builds one shared instance and descriptor, and PlayerInfoCompanion
 * returns that instance. deserialize loops over element indices in decoder order with a switch. It
 * stores each value in a local, records its index as a bit in i, and then passes the mask and the
 * values to MediaInfo3's constructor. serialize writes the same seven elements in index order,
 * nesting MediaInfoSerializer for the optional media info and using list serializers for the two
 * string lists.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PlayerInfoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final PlayerInfoSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PlayerInfoSerializer object = new PlayerInfoSerializer();
        instance = object;
        // Element names differ from the MediaInfo3 fields they carry, as serialize shows: length
        // holds seekPosition, audioTracks holds tracks, and subtitlesTracks holds subtitles.
        // mediaInfo holds info, audioTrack holds index, spuTrack holds count and spuDelay holds
        // totalLength.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.player.dto.PlayerInfo", object, 7);
        serialDescriptor.addElement("length", false);
        serialDescriptor.addElement("audioTracks", false);
        serialDescriptor.addElement("subtitlesTracks", false);
        serialDescriptor.addElement("mediaInfo", false);
        serialDescriptor.addElement("audioTrack", false);
        serialDescriptor.addElement("spuTrack", false);
        serialDescriptor.addElement("spuDelay", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.KSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        // One string serializer is shared by both list entries. In index order the entries are a
        // long, two string lists, a nullable MediaInfo2, two ints and a long; only index 3 accepts
        // null.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.LongSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(MediaInfoSerializer.instance), kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Decoder source = decoder;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = source.beginStructure(descriptor2);
        // Its result plays no part; the switch below handles whatever index the decoder reports.
        beginStructure.decodeSequentially();
        int i = 0;
        boolean z = true;
        // obj and obj2 hold the two lists and obj3 the media info, kept as Object until the casts
        // after the loop; j and j2 are the two longs and i2 and i3 the two ints.
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        long j = 0;
        long j2 = 0;
        int i2 = 0;
        int i3 = 0;
        while (z) {
            int h = beginStructure.decodeElementIndex(descriptor2);
            // -1 means no more elements and ends the loop. Cases 0 to 6 each set the bit 1 shifted
            // left by their index, so a complete read gives i = 127, and missing spuDelay alone
            // leaves i = 63.
            switch (h) {
                case -1:
                    z = false;
                    break;
                case 0:
                    j = beginStructure.decodeLongElement(descriptor2, 0);
                    i |= 1;
                    break;
                case 1:
                    obj = beginStructure.decodeSerializableElement(descriptor2, 1, new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE), obj);
                    i |= 2;
                    break;
                case 2:
                    obj2 = beginStructure.decodeSerializableElement(descriptor2, 2, new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE), obj2);
                    i |= 4;
                    break;
                case 3:
                    // A null mediaInfo still counts as seen, so bit 8 is set whether or not a
                    // value was present.
                    obj3 = beginStructure.decodeNullableSerializableElement(descriptor2, 3, MediaInfoSerializer.instance, obj3);
                    i |= 8;
                    break;
                case 4:
                    i2 = beginStructure.decodeIntElement(descriptor2, 4);
                    i |= 16;
                    break;
                case 5:
                    i3 = beginStructure.decodeIntElement(descriptor2, 5);
                    i |= 32;
                    break;
                case 6:
                    j2 = beginStructure.decodeLongElement(descriptor2, 6);
                    i |= 64;
                    break;
                default:
                    // Any index outside 0 to 6 aborts decoding with this exception.
                    throw new kotlinx.serialization.UnknownFieldException(h);
            }
        }
        beginStructure.endStructure(descriptor2);
        List list = (List) obj;
        List list2 = (List) obj2;
        // i is passed first, followed by the values in element order, with obj3 cast to MediaInfo2
        // because MediaInfoSerializer returns that type.
        return new MediaInfo3(i, j, list, list2, (MediaInfo2) obj3, i2, i3, j2);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        MediaInfo3 self = (MediaInfo3) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.encoding.Encoder target = encoder;
        kotlinx.serialization.encoding.CompositeEncoder output = target.beginStructure(descriptor2);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
        // These calls keep index order 0 to 6, matching the descriptor for decoders that read
        // elements sequentially.
        output.encodeLongElement(descriptor2, 0, self.seekPosition);
        kotlinx.serialization.KSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        output.encodeSerializableElement(descriptor2, 1, new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), self.tracks);
        output.encodeSerializableElement(descriptor2, 2, new kotlinx.serialization.internal.ArrayListSerializer(stringSerializer), self.subtitles);
        // info may be null and is then written as a null element.
        output.encodeNullableSerializableElement(descriptor2, 3, MediaInfoSerializer.instance, self.info);
        output.encodeIntElement(descriptor2, 4, self.index);
        output.encodeIntElement(descriptor2, 5, self.count);
        output.encodeLongElement(descriptor2, 6, self.totalLength);
        output.endStructure(descriptor2);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
