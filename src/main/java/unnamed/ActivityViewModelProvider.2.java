package unnamed;

import androidx.activity.ComponentActivity;

import com.obratia.xtudrandroid.ActividadActivity;

public final class ActivityViewModelProvider implements ProviderFunction {
    public final byte kind;
    public final ActividadActivity activity;

    public ActivityViewModelProvider(ActividadActivity actividadActivity, byte b) {
        this.kind = b;
        this.activity = actividadActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 return the activity's ViewModelStore. Kind 1 and every other value,
        // including negative bytes, return the default creation extras.
        byte b = this.kind;
        ComponentActivity componentActivity = this.activity;
        switch (b) {
            case 0:
                return componentActivity.getViewModelStore();
            case 1:
                return componentActivity.getDefaultViewModelCreationExtras();
            case 2:
                return componentActivity.getViewModelStore();
            default:
                return componentActivity.getDefaultViewModelCreationExtras();
        }
    }
}
