/*
 * Thin InsetsItemDecoration subclass whose two constructors forward to the parent's matching
 * constructors.
 */
package unnamed;

public class WrappedConfig extends InsetsItemDecoration {
    public WrappedConfig(ConfigSource configSource) {
        super(configSource);
    }

    public WrappedConfig() {
    }
}
