/*
 * Maps seven inputs of separate types to a result R; apply may throw checked Exceptions.
 */
package app.functional;

public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7) throws Exception;
}
