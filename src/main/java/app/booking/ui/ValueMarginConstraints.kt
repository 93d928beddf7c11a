/*
 * Constrains a wrap-content element on all four sides in one linkTo call. With verticalBias 0 it
 * sits 4.dp under ref's bottom, with its vertical range ending 12.dp above the parent's bottom.
 * Horizontally it is centered between the parent's start and coordinates.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class ValueMarginConstraints(
    private val ref: ConstrainedLayoutReference,
    private val coordinates: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.linkTo(constrainAs.parent.start, ref.bottom, coordinates, constrainAs.parent.bottom, topMargin = 4.dp, bottomMargin = 12.dp, verticalBias = 0f)
    }
}
