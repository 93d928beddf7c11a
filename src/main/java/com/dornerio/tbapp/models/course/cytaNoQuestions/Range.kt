package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The accepted answer range of a numerical question, as the server sends it (strings). */
@Keep
data class Range(
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String
)
