/*
 * Holds the version text for a set of LibraryVersion entries, built once at construction, together
 * with the TaggedWrapper it was given.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final TaggedWrapper callback;

    public LibraryVersionList(Set<LibraryVersion> libraryVersions, TaggedWrapper p1) {
        versionString = joinLibraryVersions(libraryVersions);
        callback = p1;
    }

    /**
     * Writes each entry as name/version with single spaces between entries, in the set's iteration
     * order; entries a 1 and b 2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String joinLibraryVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            stringBuilder.append(libraryVersion.libraryName)
                    .append('/')
                    .append(libraryVersion.version);
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }

        return stringBuilder.toString();
    }

    public final String versionString;
}
