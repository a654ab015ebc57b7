/*
 * Writes a request batch into an encoder output as a single logRequest field that holds the
 * batch's request list. The batch must be a RequestBatchImpl, because encode casts to it to reach
 * that list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ReportEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldName LOG_REQUEST_KEY = FieldName.of("logRequest");

    @Override // unnamed.ReportEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        RequestBatch batch = (RequestBatch) obj;
        EncoderOutput output = (EncoderOutput) obj2;
        ArrayList requests = ((RequestBatchImpl) batch).requests;
        output.add(LOG_REQUEST_KEY, requests);
    }
}
