package app.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred seek. invoke() moves the host player to the stored position.
 */
public final class SeekCallback extends kotlin.jvm.internal.Lambda implements Function0 {
    public final VlcPlayer2 host;
    public final long position;

    public SeekCallback( final VlcPlayer2 seeker, final long n) {
        super(0);
        this.host = seeker;
        this.position = n;
    }

    @Override
    public final Object invoke() {
        this.host.seekInternal(this.position);
        return Unit.INSTANCE;
    }
}
