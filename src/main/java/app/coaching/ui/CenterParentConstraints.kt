/*
 * Stateless constraint block that pins an element to its parent's start edge and centers it
 * vertically.
 */
package app.coaching.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/**
 * Links top, bottom and start to the parent.
 */
internal object CenterParentConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // Linking both vertical edges without a bias leaves the element centered between them.
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
