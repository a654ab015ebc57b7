/*
 * Function0 that returns the stored activity's default ViewModel provider factory. It calls
 * getDefaultViewModelProviderFactory on every invoke and keeps no copy of the result.
 */
package unnamed;

import com.obratia.xtudrandroid.ActividadActivity;

public final class ViewModelFactoryProvider implements kotlin.jvm.functions.Function0<Object> {
    public final ActividadActivity activity;

    public ViewModelFactoryProvider(ActividadActivity actividadActivity) {
        this.activity = actividadActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
