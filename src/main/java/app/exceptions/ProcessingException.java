/*
 * Checked exception carrying an error message and, optionally, the exception that caused it.
 */
package app.exceptions;

/**
 * Processing exception
 */
public class ProcessingException extends Exception {
    public ProcessingException(String error) {
        super(error);
    }

    public ProcessingException(String error, Exception cause) {
        super(error, cause);
    }
}
