package app.coaching.ui

import app.compose.d_2
import app.compose.e_2
import app.compose.u_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda
import a2.h
import app.compose.a
import app.compose.b
import app.compose.c
import app.compose.d
import app.compose.f
import app.compose.h

/**
 * Aligns top and bottom with [anchor] and lets the end overlap the anchor's end by 10.
 */
internal class BelowAnchorConstraints(private val anchor: e_2) : Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The negative end margin of -10 pulls the element past the anchor's end, so the two overlap.
     */
    override fun invoke(scope: d_2) {
        z_2.a_2.a(scope.f(), anchor.d(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(scope.c(), anchor.b(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(scope.b(), anchor.a(), a2.g_2.h(-10f), 0.0f, 4, null)
    }
}
