/*
 * Abstract holder of one SharedValue, created once when the class loads.
 */
package unnamed;

public abstract class SharedInstances {
   public static final SharedValue INSTANCE = new SharedValue();
}
