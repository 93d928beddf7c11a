package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * Links top and bottom to the parent and lets the start overlap the end of [anchor]
 * by an amount that depends on the coaching type.
 */
internal class OffsetTopConstraints(
    private val coaching: CoachingType,
    private val anchor: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // The start margin is negative, so ZalteTia overlaps the anchor by 25 and other types
        // overlap it by 15.
        val i = if (coaching == CoachingType.ZalteTia) -25 else -15
        val h = i.dp
        scope.start.linkTo(anchor.end, h)
    }
}
