package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ReferralTnc call. */
@Keep
data class ReferralTnc(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val rows: List<RowTnc> = emptyList()
)
