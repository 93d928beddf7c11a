/*
 * Consumes a single value with no result; accept may throw any checked Exception.
 */
package app.functional;

public interface Consumer<T> {
    void accept(T value) throws Exception;
}
