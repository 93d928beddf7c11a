package com.dornerio.tbapp.models.myAnswer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of the student's answers, each with the doubt it answers. */
@Keep
data class MyAnswerResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("doubts")
        val doubts: List<DoubtsItem>?
    )
}
