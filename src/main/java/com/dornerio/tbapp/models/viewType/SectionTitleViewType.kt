package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep
import androidx.annotation.StringRes

/** A section heading row of a list; the text is a string resource. */
@Keep
data class SectionTitleViewType(
    @StringRes val stringResId: Int
)
