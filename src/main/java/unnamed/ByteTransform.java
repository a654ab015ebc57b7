/*
 * Declares one operation that turns an offset and a length-bounded input array into new bytes.
 */
package unnamed;

public interface ByteTransform {
   byte[] transform(int offset, byte[] input, int length);
}
