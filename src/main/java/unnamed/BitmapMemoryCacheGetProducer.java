/*
 * Supplies a producer name and the pipe_ui namespace to the tt base class, which receives every
 * constructor argument unchanged; passThrough returns the given value as it is.
 */
package unnamed;

public final class BitmapMemoryCacheGetProducer extends tt {
    public BitmapMemoryCacheGetProducer(final Object o, final Object o2, final Object o3, final byte b) {
        super(o, o2, o3, b);
    }

    @Override
    public final String getProducerName() {
        return "BitmapMemoryCacheGetProducer";
    }
    
    @Override
    public final String getPipeNamespace() {
        return "pipe_ui";
    }
    
    @Override
    public final pq passThrough(final pq value, final qt request, final boolean b) {
        // Throws NullPointerException for a null value; the request and the flag are not read.
        value.getClass();
        return value;
    }
}
