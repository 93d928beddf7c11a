package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Spans from the top of [anchor] to the parent's bottom and starts 4 after the anchor's end.
 */
internal class CenterConstraints(private val anchor: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * The top follows the anchor while the bottom follows the parent, so the element's height can
     * exceed the anchor's height.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(anchor.end, 4.dp)
        scope.height = Dimension.fillToConstraints
    }
}
