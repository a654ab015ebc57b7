/*
 * An abstract base that holds one fixed int value for subclasses.
 */
package unnamed;

public abstract class IntKey {
  public final int value;

  public IntKey(int value) {
    this.value = value;
  }
}
