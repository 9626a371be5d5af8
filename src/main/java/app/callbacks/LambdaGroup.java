package app.callbacks;

import app.cast2.StreamerFile;
import kotlin.jvm.functions.Function0;

/** Kind 9: the channel of a file served to a cast device, opened on first use. */
public final class LambdaGroup implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public LambdaGroup(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ((StreamerFile) owner).stream.getChannel();
    }
}
