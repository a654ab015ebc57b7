package unnamed;

/**
 * Holds one shared AllowedStatusCodes instance, created when the interface initializes.
 */
public interface Defaults2 {
    public static final AllowedStatusCodes Defaults = new AllowedStatusCodes();
}
