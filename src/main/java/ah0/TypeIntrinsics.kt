// Minified name of kotlin.jvm.internal.TypeIntrinsics: asMutableList (a), an unchecked view of a
// list as a list of the element type the caller expects.
package ah0

@Suppress("UNCHECKED_CAST")
object o0_2 {
    fun <T> a(list: Any?): MutableList<T> = list as MutableList<T>
}
