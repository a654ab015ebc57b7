package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The store and extras of an activity's `by viewModels()` (OptionsActivity's and ActividadActivity's).
 */
public final class ActivityViewModelProvider implements kotlin.jvm.functions.Function0<Object> {
    public final byte index;
    public final ComponentActivity activity;

    public ActivityViewModelProvider(ComponentActivity activity, byte index){
        this.index = index;
        this.activity = activity;
    }

    /**
     * Indices 0 and 2 return the view model store. Index 1 and any other value, including negative
     * bytes, return the default creation extras. The activity is queried on every call.
     */
    @Override
    public final Object invoke() {
        byte index = this.index;
        ComponentActivity activity = this.activity;

        switch(index) {
            case 0:
                ViewModelStore store = activity.getViewModelStore();
                return store;
            case 1:
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                return extras;
            case 2:
                ViewModelStore otherStore = activity.getViewModelStore();
                return otherStore;
            default:
                CreationExtras otherExtras = activity.getDefaultViewModelCreationExtras();
                return otherExtras;
        }
    }
}
