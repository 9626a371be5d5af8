package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class or member that the app's native code calls, so that it keeps its name. */
@Retention(RetentionPolicy.CLASS)
public @interface NativeAccess {
}
