/*
 * Single-method callback through which an implementer receives a new AppState.
 */
package unnamed;

public interface AppStateListener {
    void onUpdateAppState(AppState state);
}
