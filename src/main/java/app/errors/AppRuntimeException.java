/*
 * Unchecked exception type with no members beyond what RuntimeException provides.
 */
package app.errors;

public class AppRuntimeException extends RuntimeException {
}
