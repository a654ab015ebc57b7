/*
 * Holds a new wm0 per instance plus a copy of its a value, and one class-wide LazyService that
 * uk1.s builds once.
 */
package unnamed;

public final class LazyHolder
{
    public final wm0 holder;
    public final int size;
    public static final LazyService lazySingleton;
    
    public LazyHolder() {
        this.holder = new wm0();
        this.size = this.holder.a;
    }

    static {
        ProviderFactory factory = new ProviderFactory((byte)26);
        lazySingleton = uk1.s(c52.SYNCHRONIZED, factory);
    }
}
