/*
 * Gson fills Data and its forms from the reply. Every field except a form's id may be absent and
 * come back null.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The scholarship survey: its forms (questions), each with its choices. */
@Keep
data class ScholarshipSurvey(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Because feedbackCount defaults to null, code can build a Data from forms alone.
     */
    @Keep
    data class Data(
        @SerializedName("forms")
        val forms: List<Form>?,
        @SerializedName("feedbackCount")
        val feedbackCount: Int? = null
    )

    /**
     * Each form is one question: title holds its text and options its choices.
     */
    @Keep
    data class Form(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("options")
        val options: List<Option>?,
        @SerializedName("globalForType")
        val globalForType: String?
    )
}
