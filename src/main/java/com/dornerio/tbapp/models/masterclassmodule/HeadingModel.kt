package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/** A heading row of the masterclass lists; style is the text appearance (0: the layout's own). */
data class HeadingModel(
    @StringRes val headingTitle: Int,
    @StyleRes val style: Int = 0
)
