/*
 * Holds a message schema together with an info string and an object array. The constructor decodes
 * an int of flags from the leading chars of info, and fieldType classifies the entry from two of
 * those bits.
 */
package unnamed;

public final class StructInfo {
    public final int flags;
    public final String info;
    public final MessageInstance schema;
    public final Object[] objects;

    public StructInfo(MessageInstance schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        char charAt = info.charAt(0);
        // 55296 is 0xD800, the start of the UTF-16 surrogate range; a first char below it is the
        // whole value.
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Values that do not fit in one char are spread over several chars, 13 bits each.
        int value = charAt & 8191;
        int i = 13;
        int i2 = 1;
        char charAt3;
        while (true) {
            int i3 = i2 + 1;
            charAt3 = info.charAt(i2);
            if (charAt3 < 55296) {
                break;
            }
            value |= (charAt3 & 8191) << i;
            i += 13;
            i2 = i3;
        }
        // Example: a first char of 0xD805 contributes 5, and a following char of 65 ends the run,
        // so flags = 5 | (65 << 13) = 532485. An empty info throws StringIndexOutOfBoundsException
        // at charAt(0).
        this.flags = value | (charAt3 << i);
    }

    /**
     * Bit 0 takes precedence over bit 2: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
     */
    public final int fieldType() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
