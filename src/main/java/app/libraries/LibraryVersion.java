/*
 * Immutable pair of a library name and a version string, compared field by field so equal pairs
 * collapse to one entry in hash-based sets and maps.
 */
package app.libraries;

public final class LibraryVersion {
    /**
     * Throws NullPointerException on a null name or version, so every built instance has both
     * fields non-null and equals and hashCode never need null checks.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LibraryVersion)) {
            return false;
        } else {
            LibraryVersion other = (LibraryVersion) o;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version) ? true : false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes with the constant 1000003, so swapping name and version
        // usually changes the hash; it uses the same two fields as equals, which keeps the two
        // consistent.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    public final String libraryName;
    public final String version;
}
