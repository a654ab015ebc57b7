/*
 * Holds the wait before the next request, parsed from a JSON object. parse walks the top-level
 * fields, skipping others, and returns at the first nextRequestWaitMillis; if none is found it
 * throws an IOException. The reader is closed on every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(final long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(final BufferedReader reader) throws IOException {
        final JsonReader json = new JsonReader(reader);
        String fieldName;
        try {
            json.beginObject();
            while (json.hasNext()) {
                fieldName = json.nextName();
                if (fieldName.equals("nextRequestWaitMillis")) {
                    // The value may be a JSON number or a numeric string like "30000". A
                    // non-numeric string throws NumberFormatException from Long.parseLong.
                    if (json.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(json.nextString()));
                    }
                    return new LogResponse(json.nextLong());
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            json.close();
        }
    }

    @Override
    public boolean equals(final Object other) {
        if(other == this) return true;
        if(!(other instanceof LogResponse)) return false;
        final LogResponse that = (LogResponse)other;
        return nextRequestWaitMillis == that.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        int result = 1000003;
        final long value = nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones before XOR with 1000003; for value 5 the result
        // is 1000003 ^ 5 = 1000006.
        result ^= (int)(value >>> 32 ^ value);
        return result;

    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
