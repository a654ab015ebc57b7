/*
 * Wraps a coroutine Deferred so it can be passed around as an AsyncHandle.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class DeferredHolder<T> implements AsyncHandle {

   public final Deferred<T> deferred;

   public DeferredHolder(Deferred<T> deferred) {
      this.deferred = deferred;
   }
}
