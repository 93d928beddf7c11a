/*
 * Reads masterclass practice questions nested under data and then questions. Both levels default
 * to empty values, so a reply lacking them gives an empty mutable list.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The questions of a masterclass practice, wrapped in a data object. */
@Keep
data class CytaNoQuestionsMCResponse(
    @SerializedName("data")
    val cytaNoQuestions: Data = Data(),
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
) {
    @Keep
    data class Data(
        @SerializedName("questions")
        val questions: MutableList<CytaNoQuestion> = ArrayList()
    )
}
