package telsato.ui

import a2.g_2
import app.compose.d_2
import app.compose.h_2
import app.compose.s_2
import app.compose.u_2
import app.compose.z_2
import a2.h
import app.compose.a_5
import app.compose.c
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h
import app.compose.o
import app.compose.a
import app.compose.b

// constrainAs block anchored to a reference and to the parent
internal class StartChainConstraints(
    val startRef: h_2.c_2,
) : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            z_2.a_2.a(f(), startRef, 0.0f, 0.0f, 6, null)
            // Mask 4 applies the 10 margin and leaves goneMargin at its default.
            u_2.a_2.a(g(), e().e(), g_2.h(10), 0.0f, 4, null)
            z_2.a_2.a(c(), e().b(), 0.0f, 0.0f, 6, null)
            // Set after the three anchors.
            o(s_2.a_5.a())
        }
    }
}
