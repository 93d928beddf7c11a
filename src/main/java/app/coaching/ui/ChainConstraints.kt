package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.s_2
import app.compose.u_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a
import app.compose.a_5
import app.compose.b
import app.compose.e
import app.compose.h
import app.compose.k
import app.compose.o

/**
 * Aligns the end with [anchor] and places the element between the anchor's bottom
 * and the parent's bottom with a 4 margin.
 */
internal class ChainConstraints(private val anchor: e_2) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The 4 margin sits on the anchor-bottom side of the vertical span between the anchor and the
     * parent's bottom.
     */
    override fun invoke(scope: d_2) {
        u_2.a_2.a(scope.b(), anchor.a(), 0.0f, 0.0f, 6, null)
        scope.k(anchor.b(), scope.e().b(), a2.g_2.h(4f), 0.0f, 0.0f, 0.0f, 0.0f, 56, null)
        scope.o(s_2.a_5.b())
    }
}
