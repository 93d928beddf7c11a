/*
 * Pins a composable to its parent's start and ties its top and bottom to the referenced stars,
 * centring it vertically against them.
 */
package app.daltevia.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

internal class LabelConstraints(private val starsRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        bottom.linkTo(starsRef.bottom)
        top.linkTo(starsRef.top)
    }
}
