/*
 * Holds one static Settings instance, created when the class is first initialized.
 */
package unnamed;

public abstract class SharedDefaults {

    public static final Settings defaultInstance = new Settings();

}
