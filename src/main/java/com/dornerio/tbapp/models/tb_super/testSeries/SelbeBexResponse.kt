package com.dornerio.tbapp.models.tb_super.testSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SelbeBexResponse call. */
@Keep
data class SelbeBexResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: SelbeBexListPageData? = null
)
