package telsato.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// constrainAs block; the 10 margin is passed and goneMargin keeps its default
internal class TopRowConstraints(
    val startRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val bottomRef: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(startRef)
            // The 10 margin is used while goneMargin stays default.
            start.linkTo(parent.start, 10.dp)
            bottom.linkTo(bottomRef)
            // Applied after the anchors are set.
            height = Dimension.fillToConstraints
        }
    }
}
