/*
 * Places a composable at its ConstraintLayout parent's end, spanning the parent's height, with its
 * start kept 37dp after the referenced label's end.
 */
package app.daltevia.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

internal class ButtonConstraints(private val labelRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(labelRef.end, 37.dp)
    }
}
