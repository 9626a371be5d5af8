/*
 * Converts TorrentFiles to and from a structure of two required elements, selectedFiles and
 * completedFiles. Each is a set of ints, kept in insertion order by LinkedHashSetSerializer.
 * deserialize collects whatever elements arrive and marks each one in a bit mask; TorrentFiles'
 * mask constructor then rejects input that lacks either. serialize always writes both sets, so its
 * output always passes that check.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TorrentFilesSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final TorrentFilesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new TorrentFilesSerializer();
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.rentevan.recentvideos.TorrentRecentVideos.TorrentFiles", INSTANCE, 2);
        // The false flag marks the element as required, with no default to fall back on when it is
        // absent.
        pluginDescriptor.addElement("selectedFiles", false);
        pluginDescriptor.addElement("completedFiles", false);
        descriptor = pluginDescriptor;
    }

    public TorrentFilesSerializer() {
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
        // Elements 0 and 1 both use a set-of-int serializer, in the same order as the addElement
        // calls.
        return new kotlinx.serialization.KSerializer[]{new kotlinx.serialization.internal.LinkedHashSetSerializer(intSerializer), new kotlinx.serialization.internal.LinkedHashSetSerializer(intSerializer)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        // Bit mask of the fields that were read
        int seenFields = 0;
        boolean active = true;
        Object selected = null;
        Object completed = null;
        while (active) {
            // Elements are read in input order until -1 ends the structure; any index other than 0
            // or 1 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    // For {"selectedFiles":[0,2],"completedFiles":[2]} both branches run, giving
                    // seenFields 3 and the sets {0,2} and {2}.
                    selected = input.decodeSerializableElement(desc, 0, new kotlinx.serialization.internal.LinkedHashSetSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE), selected);
                    seenFields |= 1;
                } else if (index != 1) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                } else {
                    completed = input.decodeSerializableElement(desc, 1, new kotlinx.serialization.internal.LinkedHashSetSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE), completed);
                    seenFields |= 2;
                }
            } else {
                active = false;
            }
        }
        input.endStructure(desc);
        // An empty object {} leaves the mask at 0 and both sets null; the constructor throws
        // before those nulls are stored.
        return new TorrentFiles(seenFields, (Set) selected, (Set) completed);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        TorrentFiles obj = (TorrentFiles) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(desc, "serialDesc");
        kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
        // Both elements are written even when empty, for example
        // {"selectedFiles":[],"completedFiles":[]}.
        output.encodeSerializableElement(desc, 0, new kotlinx.serialization.internal.LinkedHashSetSerializer(intSerializer), obj.selectedFiles);
        output.encodeSerializableElement(desc, 1, new kotlinx.serialization.internal.LinkedHashSetSerializer(intSerializer), obj.completedFiles);
        output.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() { return new kotlinx.serialization.KSerializer[0]; }
}
