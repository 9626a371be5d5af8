/*
 * Builds a new object from three instance sources on each get call, choosing the kind by type.
 * Type 0 gives a CastSession from a Context and two TimeSources, and any other type gives a
 * DatabaseHelper from a Context, a String name and an Integer version. The sources are called in
 * every get, so each call returns a fresh instance.
 */
package app.transport;

import android.content.Context;

import com.google.android.gms.internal.cast.s5_2;

import di.ObjectFactory;

import inject.InstanceSource;

import persistence.DatabaseHelper;

import time.TimeSource;

import util.FileUtils;

public final class ProviderFactory implements ObjectFactory {
    public final int type;
    public final InstanceSource contextProvider;
    public final InstanceSource secondProvider;
    public final InstanceSource thirdProvider;
    
    public ProviderFactory(final InstanceSource contextProvider, final FileUtils secondProvider, final s5_2 thirdProvider, final int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
    
    @Override
    public final Object get() {
        final int type = this.type;
        final InstanceSource thirdProvider = this.thirdProvider;
        final InstanceSource secondProvider = this.secondProvider;
        final InstanceSource contextProvider = this.contextProvider;
        switch (type) {
            // The default branch covers every type other than 0; a null version source result
            // throws NullPointerException on unboxing, and wrong source types throw
            // ClassCastException.
            default: {
                final Context context = (Context) contextProvider.get();
                final String name = (String) secondProvider.get();
                final int version = (Integer) thirdProvider.get();
                return new DatabaseHelper(version, context, name);
            }
            case 0: {
                // Here the second and third sources must both yield TimeSource values, in that
                // order of arguments.
                return new CastSession((Context) contextProvider.get(), (TimeSource) secondProvider.get(), (TimeSource) thirdProvider.get());
            }
        }
    }
}
