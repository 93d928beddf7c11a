/*
 * Returns its integer argument unchanged wherever an Int-to-Int function is expected.
 */
package telsato.ui

internal object IntIdentity : Function1<Int, Int> {
    override fun invoke(p1: Int) = p1
}
