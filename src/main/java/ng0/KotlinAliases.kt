// Minified names of the Kotlin standard library (package kotlin) joined to the real classes.
package ng0

typealias s_2<A, B> = kotlin.Pair<A, B>
typealias s<A, B> = kotlin.Pair<A, B>
typealias k0_2 = kotlin.Unit
