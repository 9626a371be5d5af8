package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that the app's native code reads or writes, so that it keeps its name. */
@Retention(RetentionPolicy.CLASS)
public @interface UsedByNative {
}
