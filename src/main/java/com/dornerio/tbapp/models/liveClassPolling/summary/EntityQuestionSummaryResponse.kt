package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the EntityQuestionSummaryResponse call: the summaries of the entity's poll questions. */
@Keep
data class EntityQuestionSummaryResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("summary")
        val prinoVexSummary: List<PrinoVexSummary?>? = null
    )
}
