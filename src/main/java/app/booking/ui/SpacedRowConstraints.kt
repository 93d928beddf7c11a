/*
 * Places a wrap-content element between the leading anchor and the parent's end, with its top
 * linked to second's top and its bottom to first's bottom. With the default bias, it is centered
 * in both directions inside that box.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class SpacedRowConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val leading: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(first.bottom)
        constrainAs.top.linkTo(second.top)
        constrainAs.start.linkTo(leading)
        constrainAs.width = Dimension.wrapContent
    }
}
