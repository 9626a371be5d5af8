package player.dto;

import com.google.android.gms.internal.play_billing.b3_2;

import ub.e1_2;

/**
 * Base of LoadMessage and RepeatMessage. It holds no serialized fields.
 */
public abstract class PlayerCommand {
    public static final qa.d_2 $cachedSerializer$delegate;
    public static final PlayerCommandCompanion Companion = new PlayerCommandCompanion();

    public PlayerCommand() {
    }

    static {
        // Serializer for the command hierarchy, created lazily on first use
        $cachedSerializer$delegate = b3_2.y(SerializerLambdas.playerCommand);
    }

    /**
     * Writes no fields. The subclass serializers call it before writing their own fields.
     */
    public static final void writeSelf(PlayerCommand self, tb.b_2 output, e1_2 serialDesc) {
        x7.c_2.f("self", self);
    }

    /**
     * seen1 is ignored here. The subclass constructors check the field mask.
     */
    public PlayerCommand(int seen1) {
    }
}
