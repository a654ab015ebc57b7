/*
 * Encodes an assignments holder by adding its assignments to the encoding context under the single
 * "assignments" key; the shared INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

public final class AssignmentsEncoder
        implements PropertyEncoder {

    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();

    public static final FieldKey ASSIGNMENTS_KEY = FieldKey.of("assignments");

    @Override
    public final void encode(Object obj, Object obj2)
            throws IOException {
        // The holder must really be an AssignmentsSnapshot, because the list is read through that
        // cast.
        AssignmentsHolder holder = (AssignmentsHolder) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        encodingContext.add(ASSIGNMENTS_KEY, ((AssignmentsSnapshot) holder).assignments);
    }
}
