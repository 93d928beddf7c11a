/*
 * Maps three inputs of separate types to a result R; apply may throw checked Exceptions.
 */
package app.functional;

public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
