package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a
import app.compose.c
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h
import app.compose.b
import app.compose.d

/**
 * Links top and bottom to the parent and lets the start overlap the end of [anchor]
 * by an amount that depends on the coaching type.
 */
internal class OffsetTopConstraints(
    private val coaching: CoachingType,
    private val anchor: e_2
) : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), scope.e().d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(scope.c(), scope.e().b(), 0.0f, 0.0f, 6, null)
        // The start margin is negative, so ZalteTia overlaps the anchor by 25 and other types
        // overlap it by 15.
        val i = if (coaching == CoachingType.ZalteTia) -25 else -15
        val h = a2.g_2.h(i.toFloat())
        u_2.a_2.a(scope.g(), anchor.a(), h, 0.0f, 4, null)
    }
}
