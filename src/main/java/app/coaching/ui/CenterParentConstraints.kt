package app.coaching.ui

import app.compose.d_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import app.compose.c
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.b
import app.compose.d

/**
 * Links top, bottom and start to the parent.
 */
internal object CenterParentConstraints : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The end is left unconstrained, so the width comes from the content rather than the parent.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), scope.e().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.g(), scope.e().e(), 0.0f, 0.0f, 6, null)
    }
}
