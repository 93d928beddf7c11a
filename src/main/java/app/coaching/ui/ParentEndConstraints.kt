package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.s_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a_5
import app.compose.b
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h
import app.compose.o

/**
 * Places the element 16 below [anchor], aligned with its start.
 */
internal class ParentEndConstraints(private val anchor: e_2) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The 16 gap is measured from the anchor's bottom, and the start is shared with the anchor's
     * start.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), anchor.b(), a2.g_2.h(16f), 0.0f, 4, null)
        u_2.a_2.a(scope.g(), anchor.e(), 0.0f, 0.0f, 6, null)
        scope.o(s_2.a_5.b())
    }
}
