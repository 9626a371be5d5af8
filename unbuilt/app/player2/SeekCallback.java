package app.player2;

import app.collections.h_2;

import kotlin.Unit;

import functional.a_2;

/**
 * Deferred seek. b() moves the host player to the stored position.
 */
public final class SeekCallback extends h_2 implements a_2 {
    public final VlcPlayer2 host;
    public final long position;

    public SeekCallback( final VlcPlayer2 seeker, final long n) {
        super(0);
        this.host = seeker;
        this.position = n;
    }

    @Override
    public final Object b() {
        this.host.seekInternal(this.position);
        return t_2.a;
    }
}
