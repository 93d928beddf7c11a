package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One card of the test series' unique features: a heading, a sub heading, its picture and its
 * card colour, all resources.
 */
data class TestSeriesUniqueFeatures(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @DrawableRes val img: Int,
    @ColorRes val color: Int
)
