/*
 * Serializes kotlinx JsonNull under that descriptor name. Decoding throws v02 when decoder.t() is
 * true and otherwise returns the shared h12.INSTANCE, and encoding delegates to encoder.z().
 * INSTANCE is the one shared serializer.
 */
package unnamed;

public final class JsonNullSerializer implements q22 {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final em3 DESCRIPTOR = qv.f("kotlinx.serialization.json.JsonNull", im3.g, new cm3[0]);

    @Override
    public final Object c(bm0 decoder) {
        zl4.f(decoder);
        if (decoder.t()) {
            throw new v02("Expected 'null' literal");
        } else {
            return h12.INSTANCE;
        }
    }

    @Override
    public final void d(ih0 encoder, Object value) {
        zl4.g(encoder);
        encoder.z();
    }

    @Override
    public final cm3 e() {
        return DESCRIPTOR;
    }
}
