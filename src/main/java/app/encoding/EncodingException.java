/*
 * Unchecked exception with a message and an optional cause, so callers need not declare it.
 */
package app.encoding;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception exception) {
        super(message, exception);
    }
}
