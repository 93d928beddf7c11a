// Minified name of kotlin.jvm.functions.Function1 joined to the real class.
package zg0

typealias l_2<P, R> = kotlin.jvm.functions.Function1<P, R>
