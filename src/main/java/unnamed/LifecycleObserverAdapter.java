/*
 * LifecycleEventObserver whose kind byte decides how its two stored objects are used. Kinds 0 to 2
 * cast them to fixed types and pass them, with the owner and the event, to a static handler. Any
 * other kind removes a registration when the owner is destroyed. If the stored types don't match
 * the kind, a ClassCastException is thrown at the first event.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlinx.coroutines.Job;

public final class LifecycleObserverAdapter
    implements LifecycleEventObserver
{
	public final byte kind;
     public final Object first;
     public final Object second;

     public LifecycleObserverAdapter(Object first, Object second, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

     public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
	switch (this.kind) {
    case 0 : {
    	ComponentActivity.g((RunnableHolder)this.first, (ComponentActivity)this.second, lifecycleOwner, event);
        break;
    }
    case 1 : {
    	LifecycleController.a((LifecycleController)this.first, (Job)this.second, lifecycleOwner, event);
        break;
    }
    case 2 : {
    	LifecycleEffectKt.c((Lifecycle.Event)this.first, (State)this.second, lifecycleOwner, event);
        break;
    }
    default : {
	    LifecycleHandler handler = (LifecycleHandler)this.first;
	    LifecycleObserverRef ref = (LifecycleObserverRef)this.second;
	    // Throws NullPointerException here if the handler is null, before the event is even
	    // checked.
	    handler.getClass();
	    // Every event except ON_DESTROY is ignored.
	    if (event == Lifecycle.Event.ON_DESTROY) {
	        handler.unregister(ref);
	    }
        break;
    }
}
 }
}
