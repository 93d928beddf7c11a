package com.dornerio.tbapp.models.payment.instalment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One instalment of an EMI plan: its number, when it is due and whether it is paid. */
@Keep
data class Instalment(
    @SerializedName("instalmentId")
    val instalmentId: String,
    @SerializedName("installmentNumber")
    val installmentNumber: Int?,
    @SerializedName("dueOn")
    val dueOn: String?,
    @SerializedName("status")
    val status: String?
)
