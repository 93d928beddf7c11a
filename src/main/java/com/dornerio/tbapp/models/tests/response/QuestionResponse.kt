package com.dornerio.tbapp.models.tests.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One saved response: language, marked option(s), time spent, review mark and section. */
@Keep
data class QuestionResponse(
    @SerializedName("lang")
    var lang: String?,
    @SerializedName("markedOption")
    var markedOption: String?,
    @SerializedName("time")
    var time: Number?,
    @SerializedName("isBookmarked")
    var isBookmarked: Boolean?,
    @SerializedName("multiMarkedOptions")
    var multiMarkedOptions: List<String>? = null,
    @SerializedName("sectionNumber")
    var sectionNumber: Int = 0
)
