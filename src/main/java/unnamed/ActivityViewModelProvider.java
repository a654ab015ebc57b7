package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obratia.xtudrandroid.OptionsActivity;

public final class ActivityViewModelProvider implements ProviderFunction {
    public final byte index;
    public final OptionsActivity activity;

    public ActivityViewModelProvider(OptionsActivity activity, byte index){
        this.index = index;
        this.activity = activity;
    }

    /**
     * Indices 0 and 2 return the view model store. Index 1 and any other value return the default
     * creation extras. The activity is queried on every call.
     */
    @Override
    public final Object invoke() {
        byte index = this.index;
        OptionsActivity activity = this.activity;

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
