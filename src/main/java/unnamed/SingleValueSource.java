/*
 * Emits one fixed value: c first signals the subscription with dx0.INSTANCE, then passes the value
 * to onSuccess, and call returns that same value.
 */
package unnamed;

public final class SingleValueSource extends mg2 implements Callable2 {

    public final Object value;

    public SingleValueSource(Object item) {
        this.value = item;
    }

    @Override
    public final void c(yg2 observer) {
        observer.a(dx0.INSTANCE);
        observer.onSuccess(value);
    }

    @Override
    public final Object call() {
        return value;
    }
}
