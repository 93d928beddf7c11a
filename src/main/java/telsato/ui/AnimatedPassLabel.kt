/*
 * Supplies the content of an animated-visibility block: one plan status row labelled "Pass" and
 * marked Excluded. The row gets the caller's status list, the plan's hasTbPass flag, and an icon
 * picked by the current theme.
 */
package telsato.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import app.ui.buttons.ThemeDefaults

// AnimatedVisibility content; the composer, changed flags and default mask are passed explicitly
internal class AnimatedPassLabel(
    val statuses: List<Boolean>,
    val details: PlanDetails,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        showPlanStatusRow(
            null,
            statuses,
            if (ThemeDefaults.isDark(p2, 0)) {
                // The theme check reads through the same composer, so a dark theme gets the white
                // pass icon and a light theme the dark one.
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_white
            } else {
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_dark
            },
            "Pass",
            details.hasTbPass,
            PassStatus.Excluded,
            p2,
            199744,
            1,
        )
    }
}
