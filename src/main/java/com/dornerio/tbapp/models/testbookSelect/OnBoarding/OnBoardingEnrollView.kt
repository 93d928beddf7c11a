package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The closing "enroll" page of the select onboarding: an image, a heading and a sub-heading. */
@Keep
data class OnBoardingEnrollView(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int
)
