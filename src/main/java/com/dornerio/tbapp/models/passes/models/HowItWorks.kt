package com.dornerio.tbapp.models.passes.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One step of the passes page's "how it works" list: an image and two string resources. */
data class HowItWorks(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val subHeading: Int
)
