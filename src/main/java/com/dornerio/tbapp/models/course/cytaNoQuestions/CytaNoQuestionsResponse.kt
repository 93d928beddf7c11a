package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The questions of a practice module. */
@Keep
data class CytaNoQuestionsResponse(
    @SerializedName("data")
    val cytaNoQuestions: MutableList<CytaNoQuestion> = ArrayList(),
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
