package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * The answer side of a submitted question: the correct option(s) or range, the solution, the
 * time stats and the student's own response.
 */
@Keep
data class Answer(
    @SerializedName("correctOption") val correctOption: String,
    @SerializedName("multiCorrectOptions") val multiCorrectOptions: ArrayList<String>?,
    @SerializedName("range") val range: Questions.NumericalRange,
    @SerializedName("sol") val solutions: Solutions,
    @SerializedName("stats") val stats: Stats,
    @SerializedName("studentResponse") val studentResponse: StudentResponse,
    @SerializedName("studentResStatus") val studentResStatus: String,
    @SerializedName("isOvertime") val isOvertime: Boolean,
    @SerializedName("votes") var votes: Int,
    @SerializedName("isBookMarked") var isBookMarked: Boolean = false
) {
    @JvmName("markBookMarked")
    fun setBookMarked(bookMarked: Boolean) {
        isBookMarked = bookMarked
    }

    /** isBookMarked under the name the re-attempt screen uses. */
    var bookMarked: Boolean
        get() = isBookMarked
        @JvmName("updateBookMarked")
        set(value) {
            isBookMarked = value
        }

    /** The accepted range of a numerical answer. */
    val numericalRangeModel: Questions.NumericalRange
        get() = range

    @Keep
    data class StudentResponse(
        @SerializedName("time") val time: Double,
        @SerializedName("markedOption") val markedOption: String?,
        @SerializedName("multiMarkedOptions") val multiMarkedOptions: ArrayList<String>?
    )

    /** Whether a partly correct multi-correct answer earns partial marks. */
    @SerializedName("isPartialMarking")
    val isPartialMarking: Boolean = false
}
