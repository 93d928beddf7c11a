package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The popular targets block of the popular-courses call; shown as one row of target cards. */
@Keep
data class Data(
    @SerializedName("targets")
    val targets: List<Target>?
)
