package player.dto;

/**
 * PlayerCommand's companion: its serializer is the sealed-class serializer over the commands.
 */
public final class PlayerCommandCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) PlayerCommand.$cachedSerializer$delegate.getValue();
    }
}
