/*
 * Constraint block that stacks an element beneath a reference and shares its start edge, leaving
 * the end and bottom unconstrained.
 */
package app.coaching.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Places the element 16 below [anchor], aligned with its start.
 */
internal class ParentEndConstraints(private val anchor: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom, 16.dp)
        scope.start.linkTo(anchor.start)
        // Height wraps the content; preferredWrapContent would let constraints shrink it, but
        // nothing links the bottom here.
        scope.height = Dimension.preferredWrapContent
    }
}
