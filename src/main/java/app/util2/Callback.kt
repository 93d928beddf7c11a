/*
 * Single-method functional interface, so a Kotlin lambda can implement it.
 */
package app.util2

fun interface Callback<T> {
    fun accept(param: T)
}
