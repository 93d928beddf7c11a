package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Aligns the end with [anchor] and places the element between the anchor's bottom
 * and the parent's bottom with a 4 margin.
 */
internal class ChainConstraints(private val anchor: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * The 4 margin sits on the anchor-bottom side of the vertical span between the anchor and the
     * parent's bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(anchor.end)
        scope.linkTo(anchor.bottom, scope.parent.bottom, topMargin = 4.dp, bias = 0.0f)
        scope.height = Dimension.preferredWrapContent
    }
}
