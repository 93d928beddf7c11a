/*
 * Maps two inputs to a result of type R; apply may throw any checked Exception.
 */
package app.functional;

public interface BiFunction<T1, T2, R> {
    R apply(T1 value1, T2 value2) throws Exception;
}
