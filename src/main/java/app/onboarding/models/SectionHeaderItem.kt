package app.onboarding.models

import androidx.annotation.StringRes

/** A section heading in the onboarding list; some headings sit on a rounded background. */
data class SectionHeaderItem(
    @StringRes val titleResId: Int,
    val isRoundedBackground: Boolean = false
)
