package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * Aligns top and bottom with [anchor] and lets the end overlap the anchor's end by 10.
 */
internal class BelowAnchorConstraints(private val anchor: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * The negative end margin of -10 pulls the element past the anchor's end, so the two overlap.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.top)
        scope.bottom.linkTo(anchor.bottom)
        scope.end.linkTo(anchor.end, (-10).dp)
    }
}
