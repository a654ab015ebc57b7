/*
 * An immutable value that holds a token string with its expiry and creation timestamps. It is
 * compared and hashed over all three fields.
 */
package unnamed;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * Both timestamps come before the token in the argument list, in the reverse of the field
     * order.
     */
    public InstallationTokenResult(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) o;
            // The token must be non-null, since both equals and hashCode call methods on it.
            if (this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp
                    && this.tokenCreationTimestamp == other.tokenCreationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003 in hex. Each long is folded to an int by XORing its high and low
        // halves, and each step multiplies by 1000003 before XORing in the next field.
        int i = (this.token.hashCode() ^ 0xf4243) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        return (i ^ (int) (expiration >>> 32 ^ expiration)) * 1000003 ^ (int) (creation >>> 32 ^ creation);
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp
                + ", tokenCreationTimestamp=" + this.tokenCreationTimestamp + "}";
    }
}
