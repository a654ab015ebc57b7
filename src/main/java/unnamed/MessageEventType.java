/*
 * Message event kinds, each storing its number as a byte and returning it as an int through
 * getNumber.
 */
package unnamed;

public enum MessageEventType implements EventTypeValue {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final byte value;

    MessageEventType(int i) {
        this.value = (byte) i;
    }

    @Override // unnamed.EventTypeValue
    public final int getNumber() {
        return this.value;
    }
}
