package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One page of the course programme introduction: picture, heading and text. */
data class OnBoarding(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int
)
