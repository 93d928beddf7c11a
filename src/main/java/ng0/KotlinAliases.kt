// Minified names of the Kotlin standard library (package kotlin) joined to the real classes.
package ng0

typealias s_2<A, B> = kotlin.Pair<A, B>
typealias s<A, B> = kotlin.Pair<A, B>
typealias k0_2 = kotlin.Unit

/**
 * CollectionsKt.toMutableList (read from its use: a fresh copy of a list handed to submitList so that
 * the diff runs, as the neighbouring holders do with toMutableList)
 */
fun <T> Collection<T>.C0(): MutableList<T> = toMutableList()

/**
 * Pair.getFirst (read from its uses: the language picker posts Pair(language, screenName), and the
 * screens that receive it take the language with c())
 */
fun <A, B> Pair<A, B>.c(): A = first
