/* Stand-in: Kotlin's File.deleteRecursively() and Array.lastIndex under the renamed name the code calls. */
package gb;

import java.io.File;

public final class f_2 {
    public static boolean E(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    public static int F(Object[] array) {
        return array.length - 1;
    }
}
