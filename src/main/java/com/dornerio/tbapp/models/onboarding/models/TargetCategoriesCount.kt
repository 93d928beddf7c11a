package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TargetCategoriesCount call. */
@Keep
data class TargetCategoriesCount(
    @SerializedName("success")
    val success: Boolean? = null
)
