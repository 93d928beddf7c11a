package com.dornerio.tbapp.models.sytero

import androidx.annotation.DrawableRes

/** The "premium features for free" banner of a free course. */
data class PremiumFeatureForFree(
    @DrawableRes val img: Int
)
