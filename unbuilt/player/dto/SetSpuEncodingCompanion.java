package player.dto;

/**
 * Returns the shared ProtoMessage instance, the serializer for LoadMessage values.
 */
public final class SetSpuEncodingCompanion {
    public final rb.b_2 serializer() {
        return ProtoMessage.instance;
    }
}
