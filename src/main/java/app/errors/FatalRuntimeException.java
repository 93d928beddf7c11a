/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package app.errors;

public class FatalRuntimeException extends RuntimeException {
}
