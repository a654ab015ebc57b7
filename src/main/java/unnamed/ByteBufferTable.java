/*
 * Reads an int vector from the table field at slot 16: the slot offset plus the table position
 * points at a stored relative offset, and the vector there begins with its length.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferTable extends TableBase {
    public final int getVectorLength() {
        int a = offset(16);
        if (a != 0) {
            int i = a + this.position;
            return ((ByteBuffer) this.buffer).getInt(((ByteBuffer) this.buffer).getInt(i) + i);
        }
        return 0;
    }

    public final int getVectorElement(int i) {
        int a = offset(16);
        if (a != 0) {
            int i2 = a + this.position;
            // Each element is 4 bytes and follows the 4-byte length, so for example element 2 sits
            // at vector start + 4 + 8.
            return ((ByteBuffer) this.buffer).getInt(((ByteBuffer) this.buffer).getInt(i2) + i2 + 4 + (i << 2));
        }
        return 0;
    }
}
