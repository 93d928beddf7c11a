package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The popular exam targets for onboarding and the explore screen. */
@Keep
data class PopularCourses(
    @SerializedName("data")
    val data: Data?
)
