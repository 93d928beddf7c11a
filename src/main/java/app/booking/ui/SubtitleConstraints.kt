/*
 * Sets a wrap-content element 6.dp under title and insets it 16.dp from the parent's start, end
 * and bottom. Because opposite sides are linked on both axes, it centers within the remaining area
 * instead of stretching.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.end.linkTo(constrainAs.parent.end, (16.dp))
        constrainAs.top.linkTo(title.bottom, (6.dp))
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 16.dp)
    }
}
