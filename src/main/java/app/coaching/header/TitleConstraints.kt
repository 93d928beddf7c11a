/*
 * Places the header title below the logo, between the back icon and the parent's end, using
 * references passed in by HeadingBar.
 */
package app.coaching.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(
    private val logoRef: ConstrainedLayoutReference,
    private val backRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(logoRef.bottom)
            start.linkTo(backRef.end)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, 16.dp)
            // fillToConstraints spans the width from the back icon's end to 16dp before the
            // parent's end, so long headings wrap there.
            width = Dimension.fillToConstraints
        }
    }
}
