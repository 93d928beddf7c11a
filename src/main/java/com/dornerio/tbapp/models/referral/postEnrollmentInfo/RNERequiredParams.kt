package com.dornerio.tbapp.models.referral.postEnrollmentInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body that asks for a referral link after an enrollment. */
@Keep
data class RNERequiredParams(
    @SerializedName("data")
    val data: RNERequiredParamsData
)
