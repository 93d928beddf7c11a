/*
 * Places an item so that it overlaps the top edge of one of two boxes, chosen by the plan's
 * showRecommendedOnSuper flag. The item is offset from that box's anchor and start edge.
 */
package telsato.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails

// constrainAs block that anchors to one of two references depending on the plan
internal class RecommendedVisibilityConstraints(
    val details: PlanDetails,
    val recommendedRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val recommendedBox: ConstrainedLayoutReference,
    val otherRef: ConstraintLayoutBaseScope.HorizontalAnchor,
    val otherBox: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // With the flag true, the item's top sits 9 dp above recommendedRef, since the margin
            // is negative, and its start sits 10 dp right of recommendedBox's start. Otherwise
            // otherRef and otherBox get the same offsets.
            if (details.showRecommendedOnSuper) {
                top.linkTo(recommendedRef, (-9).dp)
                start.linkTo(recommendedBox.start, 10.dp)
            } else {
                top.linkTo(otherRef, (-9).dp)
                start.linkTo(otherBox.start, 10.dp)
            }
        }
    }
}
