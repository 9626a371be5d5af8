/*
 * Orders add-on version strings; the constructor turns a null name into a default, so compareTo
 * and toString never see null.
 */
package app.addon;

/**
 * An add-on's version, such as "1.2.10". Versions compare part by part, numerically where both parts
 * are numbers; a missing version is "0.0".
 */
public final class SessionRemote implements Comparable<SessionRemote> {
    public final String name;

    public SessionRemote(String name) {
        this.name = name == null ? "0.0" : name;
    }

    @Override
    public int compareTo(SessionRemote other) {
        String[] mine = name.split("\\.");
        String[] theirs = other.name.split("\\.");
        // The shorter version is padded with "0" parts, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            String a = i < mine.length ? mine[i] : "0";
            String b = i < theirs.length ? theirs[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                result = a.compareTo(b);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
