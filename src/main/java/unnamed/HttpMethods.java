/*
 * Holds three shared option keys: a GET method, the settings default and a null method.
 */
package unnamed;

public abstract class HttpMethods {
    public static final OptionKey GET_METHOD = new OptionKey("GET");
    public static final OptionKey SETTINGS_KEY = new OptionKey(SettingsBundle.DEFAULT);
    public static final OptionKey NO_METHOD = new OptionKey(null);
}
