package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to one survey question: the form field id (ffid) and the marked option ids (mo). */
@Keep
data class SurveyAnswersItem(
    @SerializedName("ffid")
    val ffid: String,
    @SerializedName("mo")
    var mo: List<String>?
)
