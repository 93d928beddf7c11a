/*
 * Puts a wrap-content element at the parent's top, horizontally between the parent's start and the
 * label anchor. It is centered in that span because both of its horizontal sides are linked.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class IconConstraints(
    private val label: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(label)
    }
}
