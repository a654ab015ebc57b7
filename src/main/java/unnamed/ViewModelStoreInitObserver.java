/*
 * On the first lifecycle event it receives, ensures the activity's ViewModelStore exists, then
 * unregisters itself so this happens only once per registration.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewModelStoreInitObserver implements LifecycleEventObserver {
   public final ComponentActivity activity;

   public ViewModelStoreInitObserver(ComponentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // Calling getClass() throws NullPointerException if source or event is null.
      source.getClass();
      event.getClass();
      ComponentActivity activity = this.activity;
      ComponentActivity._access$ensureViewModelStore(activity);
      activity.getLifecycle().removeObserver(this);
   }
}
