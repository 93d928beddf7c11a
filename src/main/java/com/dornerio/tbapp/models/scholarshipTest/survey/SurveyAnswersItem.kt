package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answers given to one survey question (qid). */
@Keep
data class SurveyAnswersItem(
    @SerializedName("qid")
    val qid: String,
    @SerializedName("answers")
    val answers: List<String>
)
