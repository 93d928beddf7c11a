package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TargetCategoriesCount call: how many exam categories and states there are. */
@Keep
data class TargetCategoriesCount(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("superGroupCount")
        val superGroupCount: Int? = null,
        @SerializedName("stateCount")
        val stateCount: Int? = null
    )
}
