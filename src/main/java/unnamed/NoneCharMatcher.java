/*
 * Singleton character matcher that passes 0 to the zl4 constructor and prints as
 * CharMatcher.none().
 */
package unnamed;

public final class NoneCharMatcher extends zl4 {
    public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }

    public NoneCharMatcher() {
        super(0);
    }
}
