/*
 * Offers a static no-op function that both Java and Kotlin code can call.
 */
package app.goal.util

object EmptyUtils {

    @JvmStatic
    fun doNothing() {}
}
