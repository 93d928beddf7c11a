/*
 * Maps every integer argument to -20; the input value is never read.
 */
package app.coaching.ui

import kotlin.jvm.internal.Lambda

internal object OffsetMinus20 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(i: Int): Int {
        return -20
    }
}
