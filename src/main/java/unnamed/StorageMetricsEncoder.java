/*
 * Encoder that writes a StorageMetricsData object to a DataEncoder as one field named
 * "storageMetrics". The field descriptor carries an unmodifiable map keyed by the StorageMetrics
 * class, with IntProvider(1) as its value.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final StorageMetricsEncoder instance;
    public static final FieldDescriptor descriptor;

    static {
        instance = new StorageMetricsEncoder();
        HashMap properties = ConstraintWidgetUtils.singletonMap(StorageMetrics.class, new IntProvider(1));
        descriptor = new FieldDescriptor("storageMetrics", ConstraintWidgetUtils.unmodifiableCopy(properties));
    }

    @Override // unnamed.Encoder
    public final void encode(Object value, Object encoder) throws IOException {
        // Both casts throw ClassCastException if the caller passes other types.
        StorageMetricsData storageMetricsData = (StorageMetricsData) value;
        DataEncoder dataEncoder = (DataEncoder) encoder;
        dataEncoder.add(descriptor, storageMetricsData.storageMetrics);
    }
}
