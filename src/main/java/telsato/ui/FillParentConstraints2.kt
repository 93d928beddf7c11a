package telsato.ui

import app.compose.d_2
import app.compose.u_2
import app.compose.z_2
import app.compose.b
import app.compose.c
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.a
import app.compose.d

// constrainAs block; the trailing 6 marks margin and goneMargin as defaults
internal object FillParentConstraints2 : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            // Every margin is zero and mask 6 keeps defaults, so this edge sits flush on the
            // parent.
            z_2.a_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            z_2.a_2.a(c(), e().b(), 0.0f, 0.0f, 6, null)
            u_2.a_2.a(b(), e().a(), 0.0f, 0.0f, 6, null)
            // The other axis is pinned to the parent as well.
            u_2.a_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
        }
    }
}
