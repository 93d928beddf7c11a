package telsato.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

// constrainAs block with a -9 and a 10 margin
internal class StartOffsetConstraints(
    val startRef: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The -9 margin overlaps startRef slightly.
            top.linkTo(startRef, (-9).dp)
            // Applies the 10 margin; goneMargin keeps its default.
            start.linkTo(parent.start, 10.dp)
        }
    }
}
