/*
 * Constrains an item vertically between two given horizontal anchors and horizontally across the
 * whole parent width. Both anchors are captured, so invoke can serve directly as a constrainAs
 * block.
 */
package telsato.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// constrainAs block between two references, spanning the parent on the other axis
internal class CenteredRowConstraints(
    val startRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val bottomRef: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(startRef)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomRef)
            // fillToConstraints makes the height equal the gap between startRef and bottomRef
            // instead of the content's own height.
            height = Dimension.fillToConstraints
        }
    }
}
