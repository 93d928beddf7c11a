/*
 * Places a wrap-content element 12.dp below the parent's top, centered horizontally between 16.dp
 * insets from the parent's start and end.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        constrainAs.width = Dimension.wrapContent
    }
}
