/*
 * Constrains a wrap-content element on all four sides in one linkTo call. Horizontally it spans
 * from the parent's start to coordinates, and vertically from ref's bottom to 15.dp above the
 * parent's bottom. A vertical bias of 0 keeps it at the top of that range, directly under ref,
 * rather than centered.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class LabelMarginConstraints(
    private val ref: ConstrainedLayoutReference,
    private val coordinates: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.linkTo(constrainAs.parent.start, ref.bottom, coordinates, constrainAs.parent.bottom, topMargin = 0.dp, bottomMargin = 15.dp, verticalBias = 0f)
    }
}
