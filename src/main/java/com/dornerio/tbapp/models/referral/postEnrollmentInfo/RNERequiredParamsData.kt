package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the referral link comes from, the deep link it opens and the web page it falls back to. */
@Keep
data class RNERequiredParamsData(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("deeplinkPath")
    val deeplinkPath: String,
    @SerializedName("defaultUrl")
    val defaultUrl: String
)
