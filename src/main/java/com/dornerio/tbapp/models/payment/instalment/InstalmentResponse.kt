package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's instalment plans that still have payments to make. */
@Keep
data class InstalmentResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val details: List<InstalmentDetails>?
)
