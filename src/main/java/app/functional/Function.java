/*
 * Maps one input to a result of type R; apply may throw any checked Exception.
 */
package app.functional;

public interface Function<T, R> {
    R apply(T value) throws Exception;
}
