/*
 * Operating system types, each with a byte code from 0 (UNKNOWN_OS) to 3 (WEB) that getValue
 * returns.
 */
package unnamed;

public enum OsType implements EventTypeValue {
   UNKNOWN_OS(0),
   ANDROID(1),
   IOS(2),
   WEB(3);

   public final byte value;

   private OsType(int value) {
      this.value = (byte)value;
   }

   @Override
   public final int getValue() {
      return this.value;
   }
}
