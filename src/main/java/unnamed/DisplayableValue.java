/*
 * Abstract value whose toString returns getNullLabel, which gives "null" unless a subclass
 * overrides it.
 */
package unnamed;

public abstract class DisplayableValue extends x02 {

    public static final DisplayableValueCompanion Companion = new DisplayableValueCompanion();

    public String getNullLabel() {
        return "null";
    }

    @Override
    public String toString() {
        return getNullLabel();
    }
}
