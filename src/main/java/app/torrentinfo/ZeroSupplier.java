/*
 * Function0 that always returns the long 0. It is shared as ZERO, the info dialog's default
 * completed-bytes supplier.
 */
package app.torrentinfo;


public final class ZeroSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final ZeroSupplier ZERO = new ZeroSupplier(0);

    @Override
    public final Object invoke() {
        return 0L;
    }

    public ZeroSupplier(int arity) {
        super(arity);
    }
}
