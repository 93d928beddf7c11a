/*
 * Pins an element to its parent's top end corner by linking its end and top edges.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object BookButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
