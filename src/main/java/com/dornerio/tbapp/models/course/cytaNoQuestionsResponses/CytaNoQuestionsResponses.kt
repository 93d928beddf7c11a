/*
 * Wraps the saved-answers reply; data defaults to an empty Data, but its responses list can still
 * be null.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's saved answers to a practice's questions. */
@Keep
data class CytaNoQuestionsResponses(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /**
     * responses is null, not an empty list, when the key is absent.
     */
    @Keep
    data class Data(
        @SerializedName("responses")
        val responses: List<Response>? = null
    )
}
