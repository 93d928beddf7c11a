package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the super-group banner call (common data of one type). */
@Keep
data class SuperGroupBannerResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val targetSuperGroupData: TargetSuperGroupData? = null
)
