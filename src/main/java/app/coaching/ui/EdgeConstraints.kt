package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import app.compose.a
import app.compose.b
import app.compose.d
import app.compose.f

/**
 * Aligns the top with [icon] and the end with the end of [text].
 */
internal class EdgeConstraints(
    private val icon: e_2,
    private val text: e_2
) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * Only top and end are constrained here, so the element's start and bottom follow from its own
     * size.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), icon.d(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.b(), text.a(), 0.0f, 0.0f, 6, null)
    }
}
