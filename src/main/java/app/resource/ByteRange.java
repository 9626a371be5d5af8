/*
 * Pair of start and end positions, stored as given with no order check; MappedRange treats end as
 * inclusive.
 */
package app.resource;

public final class ByteRange {
    public final long start;
    public final long end;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
