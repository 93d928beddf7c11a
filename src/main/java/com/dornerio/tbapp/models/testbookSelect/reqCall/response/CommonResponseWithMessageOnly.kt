package com.dornerio.tbapp.models.testbookSelect.reqCall.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with success and a message. */
@Keep
data class CommonResponseWithMessageOnly(
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
