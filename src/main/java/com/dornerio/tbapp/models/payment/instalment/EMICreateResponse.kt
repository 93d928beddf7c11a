package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Reply to creating an EMI plan before payment: the plan's instalment details ("data"). */
@Keep
data class EMICreateResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val instalmentDetails: InstalmentDetails
)
