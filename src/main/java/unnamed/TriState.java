/*
 * Three-valued state: On, Off or Indeterminate, with ordinals 0, 1 and 2 in that order.
 */
package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate;

    private TriState() {
    }

}
