package unnamed;

/**
 * errorType records how the error was built: 5 for message plus cause, 3 for no arguments, 2 for
 * an error code, or any value passed explicitly.
 */
public final class NonceLoaderException extends Exception {
    public final byte errorType;

    public NonceLoaderException(String message, byte errorType) {
        super(message);

        this.errorType = errorType;
    }

    /**
     * Initializes a new instance of this error.
     *
     * @param outerMessage The error message of the wrapping error.
     * @param throwable    The inner error that gave rise to this error.
     */
    public NonceLoaderException(String outerMessage, Throwable throwable) {
        super(outerMessage, throwable);

        byte b = 5;
        errorType = b;
    }

    public NonceLoaderException() {
        super();
        byte b = 3;

        errorType = b;
    }

    /**
     * Initializes a new instance of this error.
     *
     * @param errorCode The error code describing the error.
     * @param exception The inner error that gave rise to this error.
     */
    public NonceLoaderException(int errorCode, Exception exception) {

        // Example message for code 7: "NonceLoader exception, errorCode : 7". A null exception
        // leaves the error without a cause.
        super("NonceLoader exception, errorCode : " + errorCode, exception != null ? (Throwable)exception : null);
        byte b = 2;

        errorType = b;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Every errorType except 1 captures a stack trace as usual.
        switch (errorType) {
            case 1:
                // This kind carries no stack trace
                synchronized (this) {
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
