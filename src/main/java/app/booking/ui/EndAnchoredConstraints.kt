/*
 * Places a wrap-content element 8.dp below ref, horizontally between the parent's start and the
 * supplied end anchor. With both horizontal sides linked and no bias set, it sits centered in that
 * span.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class EndAnchoredConstraints(
    private val end: VerticalAnchor,
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(end)
        constrainAs.top.linkTo(ref.bottom, 8.dp)
    }
}
