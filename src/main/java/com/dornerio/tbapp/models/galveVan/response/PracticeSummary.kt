package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PracticeSummary call. */
@Keep
data class PracticeSummary(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("summary")
    val summary: Summary? = null
) {
    /** The student's practice attempts in the subject. */
    @Keep
    data class Summary(
        @SerializedName("totalAttempts")
        val totalAttempts: Int? = null
    )
}
