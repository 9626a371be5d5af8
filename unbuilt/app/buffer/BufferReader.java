package app.buffer;

import app.shared.SharedInstance;

import java.nio.ByteBuffer;

public abstract class BufferReader {
    public ByteBuffer buffer;
    public int limit;
    public int offset;
    public int position;

    /**
     * The shared instance is created by the first reader constructed; later readers reuse it.
     */
    public BufferReader() {
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance(6);
        }
    }

    // Reads the short at the given index, or 0 when the index is past the limit.
    public final int readShort(int idx) {
        // idx is relative to offset in the buffer.
        return idx < limit ? (int) this.buffer.getShort(offset + idx) : 0;
    }
}
