/*
 * Unchecked exception for logging errors; the no-argument constructor prints the new exception's
 * stack trace to standard error as it is built.
 */
package app.log2;

public final class LogException extends RuntimeException {
    public LogException() {
        printStackTrace();
    }

    public LogException(String message) {
        super(message);
    }

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }

}
