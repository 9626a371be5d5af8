/*
 * Produces a value from a dependency container in one of two modes chosen by type. In mode 0 it
 * reads the Context from the container and returns a LibraryVersion named traceName, whose version
 * is a platform fact picked by the extractor's y field: target SDK, a value derived from
 * ApplicationInfo, device form factor, or installer package. Any other type calls the wrapped
 * component's f factory inside a systrace section named traceName.
 */
package app.libraries;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import app.tasks.d0_2;

import t8.i_2;

public final class PlatformInfoFactory implements a9.e_2 {
    public final int type;
    public final String traceName;
    public final Object data;

    public PlatformInfoFactory(int type, Object data, String traceName) {
        this.type = type;
        this.traceName = traceName;
        this.data = data;
    }

    @Override
    public final Object a(l9.c_2 container) {
        // The meaning of data depends on kind: a VersionExtractor in mode 0, an a9.b_2 component
        // otherwise.
        int kind = this.type;
        Object d = this.data;
        String str = this.traceName;
        switch (kind) {
            case 0:
                VersionExtractor extractor = (VersionExtractor) d;
                Context context = (Context) container.b(Context.class);
                // The version stays at this empty default whenever the needed platform information
                // is missing.
                String s = "";
                switch (((i_2) extractor).y) {
                    case 0:
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            // Gives the target SDK as decimal text, for example 34 becomes "34".
                            s = String.valueOf(info.targetSdkVersion);
                        }
                        return new LibraryVersion(str, s);

                    case 1:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // d0_2.a is called only on API 24 and above; older devices keep the empty
                        // version.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            s = String.valueOf(d0_2.a(applicationInfo));
                        }
                        return new LibraryVersion(str, s);

                    case 2:
                        // Form factors are checked in a fixed order (tv, watch, auto, embedded)
                        // and the first match wins; auto is checked only on API 23+ and embedded
                        // only on API 26+.
                        int i = Build.VERSION.SDK_INT;
                        PackageManager packageManager2 = context.getPackageManager();
                        String s2 = "android.hardware.type.television";
                        if (packageManager2.hasSystemFeature(s2)) {
                            return new LibraryVersion(str, "tv");
                        }
                        packageManager2 = context.getPackageManager();
                        s2 = "android.hardware.type.watch";
                        if (packageManager2.hasSystemFeature(s2)) {
                            return new LibraryVersion(str, "watch");
                        }
                        if (i >= 23) {
                            packageManager2 = context.getPackageManager();
                            s2 = "android.hardware.type.automotive";
                            if (packageManager2.hasSystemFeature(s2)) {
                                return new LibraryVersion(str, "auto");
                            }
                        }
                        if (i >= 26) {
                            packageManager2 = context.getPackageManager();
                            s2 = "android.hardware.type.embedded";
                            if (packageManager2.hasSystemFeature(s2)) {
                                return new LibraryVersion(str, "embedded");
                            }
                        }
                        // No form factor matched, so control falls through to the empty-version
                        // result below the switch.
                        break;

                    default:
                        PackageManager packageManager3 = context.getPackageManager();
                        String packageName = context.getPackageName();
                        // The installer name is null when the platform has no installer recorded
                        // for this package, which leaves the version empty.
                        String installerPackageName = packageManager3.getInstallerPackageName(packageName);
                        if (installerPackageName != null) {
                            s = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        return new LibraryVersion(str, s);
                }

                // Reached only from the form-factor case when none of its feature checks matched.
                return new LibraryVersion(str, s);
            default:
                a9.b_2 component = (a9.b_2) d;
                try {
                    // The section is ended in finally, so begin and end stay paired on this thread
                    // even when the factory throws.
                    Trace.beginSection(str);
                    return component.f.a(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
