package app.coaching.ui

import a2.k
import a2.l_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.m_2
import androidx.compose.ui.layout.n
import kotlin.jvm.internal.Lambda

/**
 * Stores the position of the laid out element, rounded to whole pixels, in [size].
 */
internal class SizeUpdater(private val size: MutableState<k>) : Lambda<Unit>(1), (m_2) -> Unit {

    /**
     * Fractional coordinates are truncated toward zero by toInt, so 12.7 becomes 12 before being
     * stored.
     */
    override fun invoke(coordinates: m_2) {
        val e = n.e(coordinates)
        setSize(size, l_2.a(w0.f_2.l(e).toInt(), w0.f_2.m(e).toInt()))
    }
}
