package telsato.ui

import a2.g_2
import app.compose.d_2
import app.compose.h_2
import app.compose.u_2
import app.compose.z_2
import a2.h
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h

// constrainAs block with a -9 and a 10 margin
internal class StartOffsetConstraints(
    val startRef: h_2.c_2,
) : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            // The -9 margin overlaps startRef slightly.
            z_2.a_2.a(f(), startRef, g_2.h(-9), 0.0f, 4, null)
            // Mask 4 applies the 10 margin.
            u_2.a_2.a(g(), e().e(), g_2.h(10), 0.0f, 4, null)
        }
    }
}
