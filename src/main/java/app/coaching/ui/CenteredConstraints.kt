package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Spans from the top of [badge] to the parent's bottom and starts 8 after the end of [element].
 */
internal class CenteredConstraints(
    private val badge: ConstrainedLayoutReference,
    private val element: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * The vertical span runs from the badge top to the parent bottom; horizontally the element
     * starts 8 after the given element.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(badge.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(element.end, 8.dp)
        scope.height = Dimension.fillToConstraints
    }
}
