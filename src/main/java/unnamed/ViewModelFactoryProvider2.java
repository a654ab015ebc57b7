/*
 * Function0 that returns the activity's default ViewModel provider factory, read at each invoke
 * rather than at construction.
 */
package unnamed;

import com.obratia.xtudrandroid.NotificacionesActivity;

public final class ViewModelFactoryProvider2 implements kotlin.jvm.functions.Function0<Object> {
    public final NotificacionesActivity activity;

    public ViewModelFactoryProvider2(NotificacionesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
