/*
 * Creates a RequestBuilder for a name, encoding and transformer, but only for encodings in the
 * configured set. All builders share the same encoderConfig and encoderOptions.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements RequestFactory
{
    public final Set encodings;
    public final Request encoderConfig;
    public final Manager encoderOptions;
    
    public EncoderFactory(final Set encodings, final Request encoderConfig, final Manager encoderOptions) {
        this.encodings = encodings;
        this.encoderConfig = encoderConfig;
        this.encoderOptions = encoderOptions;
    }
    
    @Override
    public final RequestBuilder create(final String name, final Encoding encoding, final PayloadTransformer transformer) {
        final Set encodings = this.encodings;
        if (encodings.contains(encoding)) {
            return new RequestBuilder(this.encoderConfig, name, encoding, transformer, this.encoderOptions);
        }
        // An unsupported encoding produces a formatted message naming it and the full supported
        // set; null is returned if throwFormatted returns normally.
        ExceptionThrower.throwFormatted("%s is not supported byt this factory. Supported encodings are: %s.", new Object[] { encoding, encodings });
        return null;
    }
}
