/*
 * Consumes two values and returns nothing; accept may throw any checked Exception.
 */
package app.functional;

public interface BiConsumer<T1, T2> {
    void accept(T1 value1, T2 value2) throws Exception;
}
