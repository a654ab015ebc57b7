/*
 * Adds no behavior: a final subclass that passes its configuration straight to ProfileBase.
 */
package unnamed;

public final class ProfileDecorator extends ProfileBase {

    public ProfileDecorator(ProfileBaseConfig config) {
        super(config);
    }
}
