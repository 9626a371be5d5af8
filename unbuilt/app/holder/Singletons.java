/*
 * Holds two converter instances created once when the class loads and shared by every caller.
 */
package app.holder;

import com.google.android.gms.internal.cast.CastConverter;

import app.files.FileUtils;

public abstract class Singletons {
    public static final FileUtils primaryConverter = new FileUtils(25);
    public static final CastConverter secondaryConverter = new CastConverter(26);
}
