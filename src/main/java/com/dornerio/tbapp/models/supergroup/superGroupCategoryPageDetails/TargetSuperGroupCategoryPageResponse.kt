package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the super-category page call for one target super group. */
@Keep
data class TargetSuperGroupCategoryPageResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val targetSuperGroupCategoryPageData: TargetSuperGroupCategoryPageData? = null
)
