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

// constrainAs block; a mask of 4 passes the margin and keeps the default goneMargin
internal class TopRowConstraints(
    val startRef: h_2.c_2,
    val bottomRef: h_2.c_2,
) : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            z_2.a_2.a(f(), startRef, 0.0f, 0.0f, 6, null)
            // Mask 4 means the 10 margin is used while goneMargin stays default.
            u_2.a_2.a(g(), e().e(), g_2.h(10), 0.0f, 4, null)
            z_2.a_2.a(c(), bottomRef, 0.0f, 0.0f, 6, null)
            // Applied after the anchors are set.
            o(s_2.a_5.a())
        }
    }
}
