package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.google.gson.annotations.SerializedName

/** Server reply of the CytaNoSummaryResponse call. */
@Keep
data class CytaNoSummaryResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /** The attempt's marks; headerViewType is set on the device for the analysis header. */
    @Keep
    data class Data(
        @SerializedName("marks")
        val marks: Marks? = null
    ) {
        var headerViewType: CytaNoAnalysisHeaderViewType? = null
    }
}
