package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subjects of a course, for its subject filter. */
@Keep
data class SubjectFilterResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("subjects")
        val subjects: MutableList<SubjectFilter>?
    )
}
