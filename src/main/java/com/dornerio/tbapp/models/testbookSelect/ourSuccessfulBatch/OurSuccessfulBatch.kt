package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the OurSuccessfulBatch call. */
@Keep
data class OurSuccessfulBatch(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
)
