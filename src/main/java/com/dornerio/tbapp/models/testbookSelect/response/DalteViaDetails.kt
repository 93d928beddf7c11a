package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the all-courses (v2.1) call. */
@Keep
data class DalteViaDetails(
    @SerializedName("success")
    val success: Boolean? = null
)
