package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** The doubts asked on a test question, as the test analysis shows them. */
@Keep
data class DoubtsResponseOnAnalysis(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("doubts")
        val doubts: List<DoubtsItem?>?
    )
}
