package app.coaching.ui

import app.compose.d_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.b
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h
import app.compose.a
import app.compose.d

/**
 * Links the element to the parent, with a start margin of [offset] and an end margin
 * that depends on the coaching type.
 */
internal class OffsetConstraints(
    private val offset: Int,
    private val coaching: CoachingType
) : Lambda<Unit>(1), (d_2) -> Unit {

    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), scope.e().d(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.g(), scope.e().e(), a2.g_2.h(offset.toFloat()), 0.0f, 4, null)
        // ZalteTia reserves a wider end margin of 50 against the parent, while every other
        // coaching type uses 20.
        val i = if (coaching == CoachingType.ZalteTia) 50 else 20
        val h = a2.g_2.h(i.toFloat())
        u_2.a_2.a(scope.b(), scope.e().a(), h, 0.0f, 4, null)
    }
}
