package com.google.android.gms.internal.ads;

public final class oo0 implements eh1 {
    public final io0 a;

    public oo0(io0 source) {
        this.a = source;
    }

    @Override // com.google.android.gms.internal.ads.eh1
    public final Object f() {
        io0 source = this.a;
        // y tells which type the held object A is
        switch (source.y) {
            case 0:
                return Boolean.valueOf(((rq) source.A).G);
            // Any y other than 0 casts A to hr; a mismatched A throws ClassCastException.
            default:
                return Boolean.valueOf(((hr) source.A).J);
        }
    }
}
