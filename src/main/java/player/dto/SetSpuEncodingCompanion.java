/*
 * Returns ProtoMessage's shared instance, the serializer used for LoadMessage.
 */
package player.dto;

public final class SetSpuEncodingCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProtoMessage.instance;
    }
}
