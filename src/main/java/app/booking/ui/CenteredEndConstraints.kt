/*
 * Anchors an element's end to the parent's end and its bottom to the parent's bottom with a -15.dp
 * margin.
 */
package app.booking.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CenteredEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, (-15).dp)
    }
}
