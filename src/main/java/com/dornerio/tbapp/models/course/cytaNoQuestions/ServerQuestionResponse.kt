package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An answer as sent to the server: the question, the marked option and the time spent. */
@Keep
data class ServerQuestionResponse(
    @SerializedName("qid")
    val qid: String,
    @SerializedName("mo")
    val mo: String,
    @SerializedName("time")
    val time: Long
)
