/*
 * Function wrapper over a MediatorLiveData that sends each input to one of two Transformations
 * helpers depending on kind.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

public final class SwitchMapFunction implements DismissProgressListener {
    
    public final byte kind;
    public final MediatorLiveData source;
    
    public SwitchMapFunction(MediatorLiveData mediatorLiveData, byte b) {
        this.kind = b;
        this.source = mediatorLiveData;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls Transformations.e; any other kind calls the switchMap helper a. Both
        // receive the mediator and the input unchanged.
        if (this.kind == 0) {
            return Transformations.e(source, obj);
        }
        return Transformations$switchMap$2.a(source, obj);
    }
}
