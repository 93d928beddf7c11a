/*
 * Places the header logo after the back icon and above the title, using references passed in by
 * HeadingBar.
 */
package app.coaching.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LogoConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val backRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            // Because the title links its top to this logo's bottom, the pair stacks the logo over
            // the title.
            bottom.linkTo(titleRef.top)
            start.linkTo(backRef.end)
        }
    }
}
