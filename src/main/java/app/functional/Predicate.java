/*
 * Tests one value for a boolean outcome; test may throw any checked Exception.
 */
package app.functional;

public interface Predicate<T> {
    boolean test(T value) throws Exception;
}
