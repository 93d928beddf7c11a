package telsato.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// constrainAs block anchored to a reference and to the parent on every other side
internal class BottomRowConstraints(
    val startRef: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Only this side uses a reference; all other sides pin to the parent.
            top.linkTo(startRef)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Set after every anchor is in place.
            height = Dimension.fillToConstraints
        }
    }
}
