/*
 * Once the context is available, gets the activity's delegate, installs it, consumes the restored
 * state stored under the "androidx:appcompat" key, and then releases the delegate.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatSavedStateRestorer implements ContextAvailableListener {
	public final AppCompatActivity activity;
	
	public AppCompatSavedStateRestorer(AppCompatActivity appCompatActivity) {
		this.activity = appCompatActivity;
	}
	
	@Override
	public final void onContextAvailable(Context context) {
		AppCompatActivity appCompatActivity = this.activity;
		ActivityDelegate createDelegate = appCompatActivity.getDelegate();
		createDelegate.install();
		// Consuming the key removes it from the registry, so this bundle is handed out only once.
		appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
		createDelegate.release();
	}
}
