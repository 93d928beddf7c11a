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
 * Spans from the top of [badge] to the parent's bottom and starts 8 after the end of [element].
 */
internal class CenteredConstraints(
    private val badge: e_2,
    private val element: e_2
) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The vertical span runs from the badge top to the parent bottom; horizontally the element
     * starts 8 after the given element.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), badge.d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.g(), element.a(), a2.g_2.h(8f), 0.0f, 4, null)
        scope.o(s_2.a_5.a())
    }
}
