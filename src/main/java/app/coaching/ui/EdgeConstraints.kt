package app.coaching.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * Aligns the top with [icon] and the end with the end of [text].
 */
internal class EdgeConstraints(
    private val icon: ConstrainedLayoutReference,
    private val text: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    /**
     * Only top and end are constrained here, so the element's start and bottom follow from its own
     * size.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(icon.top)
        scope.end.linkTo(text.end)
    }
}
