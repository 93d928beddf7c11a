package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A saved answer of a practice question: marked option (mo) or options (mmo) and time spent. */
@Keep
data class Response(
    @SerializedName("mo")
    var mo: String?,
    @SerializedName("qid")
    var qid: String?,
    @SerializedName("time")
    var time: Long,
    @SerializedName("mmo")
    var mmo: List<String>?
) {
    @SerializedName("lang")
    var lang: String? = null
}
