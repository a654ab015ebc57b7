/*
 * Holds a list and wraps it in a new ListValue on each createSource call.
 */
package unnamed;

import java.util.List;

public final class ListWrapper extends ValueHolder {
    public ListWrapper(List list) {
        super(list);
    }

    @Override
    public final ListValue createSource() {
        return new ListValue((List) this.value);
    }
}
