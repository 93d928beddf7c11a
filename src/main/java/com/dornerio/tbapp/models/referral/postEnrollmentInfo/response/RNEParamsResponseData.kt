package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The generated referral link of an RNE params reply. */
@Keep
data class RNEParamsResponseData(
    @SerializedName("url")
    val url: String? = null
)
