package unnamed;

public final class SharedInstance {
    /**
     * Assigned before the static block runs, because static initializers execute in text order.
     */
    public static final SharedInstance INSTANCE = new SharedInstance();

    static {
        // Reading the field forces AppHelper to be initialized.
        Object cachedInstance = AppHelper.cachedInstance;
    }
}
