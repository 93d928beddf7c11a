package telsato.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// constrainAs block anchored to a reference and to the parent
internal class StartChainConstraints(
    val startRef: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(startRef)
            // Applies the 10 margin and leaves goneMargin at its default.
            start.linkTo(parent.start, 10.dp)
            bottom.linkTo(parent.bottom)
            // Set after the three anchors.
            height = Dimension.fillToConstraints
        }
    }
}
