package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/**
 * Links the element to the parent, with a start margin of [offset] and an end margin
 * that depends on the coaching type.
 */
internal class OffsetConstraints(
    private val offset: Int,
    private val coaching: CoachingType
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start, offset.dp)
        // ZalteTia reserves a wider end margin of 50 against the parent, while every other
        // coaching type uses 20.
        val i = if (coaching == CoachingType.ZalteTia) 50 else 20
        val h = i.dp
        scope.end.linkTo(scope.parent.end, h)
    }
}
