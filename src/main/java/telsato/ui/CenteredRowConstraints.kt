package telsato.ui

import app.compose.d_2
import app.compose.h_2
import app.compose.s_2
import app.compose.u_2
import app.compose.z_2
import app.compose.a_5
import app.compose.b
import app.compose.c
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.o
import app.compose.a

// constrainAs block between two references, spanning the parent on the other axis
internal class CenteredRowConstraints(
    val startRef: h_2.c_2,
    val bottomRef: h_2.c_2,
) : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            // Lies between startRef and bottomRef with zero margins.
            z_2.a_2.a(f(), startRef, 0.0f, 0.0f, 6, null)
            // The other axis spans the parent on both sides.
            u_2.a_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
            u_2.a_2.a(b(), e().a(), 0.0f, 0.0f, 6, null)
            z_2.a_2.a(c(), bottomRef, 0.0f, 0.0f, 6, null)
            o(s_2.a_5.a())
        }
    }
}
