/*
 * Supplies the content of an animated-visibility block: one plan status row labelled with the
 * plan's goal name and marked Included. The row gets the caller's status list, the hasTbPass flag,
 * and a logo chosen by the current theme.
 */
package telsato.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import app.ui.buttons.ThemeDefaults

// AnimatedVisibility content; the composer, changed flags and default mask are passed explicitly
internal class AnimatedPassLogo(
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
                // The composer passed in decides the theme: dark themes get the dark logo variant
                // and light themes the plain one.
                com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding_dark
            } else {
                com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding
            },
            details.goalName,
            details.hasTbPass,
            PassStatus.Included,
            p2,
            196672,
            1,
        )
    }
}
