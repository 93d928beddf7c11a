/*
 * Supplies a primitive boolean; getAsBoolean may throw any checked Exception.
 */
package app.functional;

public interface BooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
