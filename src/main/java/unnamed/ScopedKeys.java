/*
 * Holds an array of keys, and subclasses receive sets of changed keys.
 */
package unnamed;

import java.util.Set;

public abstract class ScopedKeys {
  public final String[] keys;

  public ScopedKeys(String[] keys) {
    this.keys = keys;
  }

  public abstract void onKeysChanged(Set changedKeys);
}
