package telsato.ui

import androidx.constraintlayout.compose.ConstrainScope

// constrainAs block; margin and goneMargin are left at their defaults
internal object FillParentConstraints2 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Every margin is zero and the defaults are kept, so this edge sits flush on the
            // parent.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // The other axis is pinned to the parent as well.
            start.linkTo(parent.start)
        }
    }
}
