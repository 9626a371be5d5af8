package urls;

/** Builds the paths and URLs of the files the app serves to a cast device. */
public final class UrlHelper {
    /** A numbered path under a folder, e.g. ("/sub/", 2) gives "/sub/2". */
    public static String subPath(String folder, int id) {
        return folder + id;
    }

    /** An address followed by a path, with one slash between them. */
    public static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
