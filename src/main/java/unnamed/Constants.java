/*
 * Declares a shared default integer constant of zero, extending ConstantsBase.
 */
package unnamed;

public abstract class Constants extends ConstantsBase {
    public static final int DEFAULT_VALUE = 0;
}
