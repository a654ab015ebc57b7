/*
 * Gives implementing ValueProviders LeakHandler.defaultHandler as their default value, unless they
 * override it.
 */
package unnamed;

public interface DefaultProvider extends ValueProvider {

    default LeakHandler defaultValue() {
        return LeakHandler.defaultHandler;
    }

}
