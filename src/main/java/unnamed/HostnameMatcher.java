/*
 * Pairs a hostname with a kx value.
 */
package unnamed;

public final class HostnameMatcher
{
    public static final sa3 HOSTNAME_PATTERN;
    public final String hostname;
    public final kx rules;
    
    public HostnameMatcher(final kx rules, final String hostname) {
        this.hostname = hostname;
        this.rules = rules;
    }
    
    static {
        // Read as a regular expression, the text matches names that start or end with a dot, or
        // whose last label is all digits or a 0x hex number.
        HOSTNAME_PATTERN = new sa3("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
    }
}
