/*
 * Declares one method that reports an element count as an int.
 */
package unnamed;

public interface Countable {
  int size();
}
