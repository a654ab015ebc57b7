/*
 * Declares state access, a state-change callback returning a boolean, and a refresh.
 */
package unnamed;

public interface StatefulDrawable {
    int[] getState();
    boolean onStateChange(int[] state);
    void refresh();
}
