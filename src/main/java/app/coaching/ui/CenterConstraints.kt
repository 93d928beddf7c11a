package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.s_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a
import app.compose.a_5
import app.compose.c
import app.compose.d
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h
import app.compose.o
import app.compose.b

/**
 * Spans from the top of [anchor] to the parent's bottom and starts 4 after the anchor's end.
 */
internal class CenterConstraints(private val anchor: e_2) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The top follows the anchor while the bottom follows the parent, so the element's height can
     * exceed the anchor's height.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), anchor.d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.g(), anchor.a(), a2.g_2.h(4f), 0.0f, 4, null)
        scope.o(s_2.a_5.a())
    }
}
