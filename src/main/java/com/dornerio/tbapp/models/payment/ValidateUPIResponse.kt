package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

/** Reply to a UPI id check: whether the call succeeded and, under "data", the checked id. */
data class ValidateUPIResponse(
    val success: Boolean,
    @SerializedName("data") val validateUPIDetails: ValidateUPIDetails
)
