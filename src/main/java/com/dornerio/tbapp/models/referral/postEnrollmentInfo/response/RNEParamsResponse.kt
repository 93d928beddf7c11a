package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the RNEParamsResponse call. */
@Keep
data class RNEParamsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val rneParamsResponseData: RNEParamsResponseData? = null
)
