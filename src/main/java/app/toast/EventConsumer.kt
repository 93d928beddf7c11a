/*
 * Generic helpers: the simple name of the receiver's runtime class, empty when Kotlin reports
 * none, and a function returning its receiver.
 */
package app.toast

val <T : Any> T.simpleName: String
    get() = this.javaClass.kotlin.simpleName ?: ""

fun <T> T.identity(): T = this
