// Minified name of kotlin.coroutines.Continuation joined to the real class.
package rg0

typealias d_2<T> = kotlin.coroutines.Continuation<T>
