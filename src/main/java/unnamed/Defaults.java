/*
 * Shared ProcessInfoProvider, created once at class load from the DEFAULT source and a
 * MappingFunction.
 */
package unnamed;

public abstract class Defaults {
    public static final ProcessInfoProvider defaultInstance;

    static {
        defaultInstance = new ProcessInfoProvider(ProcessInfoSource.DEFAULT, new MappingFunction((byte) 18));
    }
}
