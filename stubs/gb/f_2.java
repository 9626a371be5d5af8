/* Stand-in: Kotlin's File.deleteRecursively() under the renamed name the code calls. */
package gb;

import java.io.File;

public final class f_2 {
    public static boolean E(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }
}
