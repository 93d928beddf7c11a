/*
 * Negates its argument, so 5 gives -5, and Int.MIN_VALUE wraps to itself.
 */
package telsato.ui

internal object IntNegation : Function1<Int, Int> {
    override fun invoke(p1: Int) = -p1
}
