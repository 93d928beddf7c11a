package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Aligns the top with [badge] and places the element between [text] and [icon] with a 16 margin.
 */
internal class TopStartConstraints(
    private val badge: ConstrainedLayoutReference,
    private val text: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * The top is fixed to the badge while the start and end sit between text and icon, with the 16
     * margin applied at the start.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(badge.top)
        scope.linkTo(text.end, icon.start, startMargin = 16.dp, bias = 0.0f)
        scope.width = Dimension.preferredWrapContent
    }
}
