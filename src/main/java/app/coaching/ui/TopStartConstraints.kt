package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.s_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a
import app.compose.a_5
import app.compose.d
import app.compose.e
import app.compose.f
import app.compose.h
import app.compose.j
import app.compose.n
import app.compose.b

/**
 * Aligns the top with [badge] and places the element between [text] and [icon] with a 16 margin.
 */
internal class TopStartConstraints(
    private val badge: e_2,
    private val text: e_2,
    private val icon: e_2
) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The top is fixed to the badge while the start and end sit between text and icon, with the 16
     * margin applied at the start.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), badge.d(), 0.0f, 0.0f, 6, null)
        scope.j(text.a(), icon.e(), a2.g_2.h(16f), 0.0f, 0.0f, 0.0f, 0.0f, 56, null)
        scope.n(s_2.a_5.b())
    }
}
