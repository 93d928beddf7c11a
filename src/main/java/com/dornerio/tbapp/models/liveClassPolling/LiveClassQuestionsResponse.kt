package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LiveClassQuestionsResponse call: the poll questions asked for. */
@Keep
data class LiveClassQuestionsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("ques")
        val ques: List<Que?>? = null
    )
}
