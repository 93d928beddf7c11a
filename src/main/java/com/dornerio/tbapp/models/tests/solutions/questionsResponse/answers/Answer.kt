package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.misc.Questions

/**
 * The answer side of a submitted question: the correct option(s) or range, the solution, the
 * time stats and the student's own response.
 */
@Keep
data class Answer(
    @c_2("correctOption") val correctOption: String,
    @c_2("multiCorrectOptions") val multiCorrectOptions: ArrayList<String>?,
    @c_2("range") val range: Questions.NumericalRange,
    @c_2("sol") val solutions: Solutions,
    @c_2("stats") val stats: Stats,
    @c_2("studentResponse") val studentResponse: StudentResponse,
    @c_2("studentResStatus") val studentResStatus: String,
    @c_2("isOvertime") val isOvertime: Boolean,
    @c_2("votes") var votes: Int,
    @c_2("isBookMarked") var isBookMarked: Boolean = false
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
        @c_2("time") val time: Double,
        @c_2("markedOption") val markedOption: String?,
        @c_2("multiMarkedOptions") val multiMarkedOptions: ArrayList<String>?
    )

    /** Whether a partly correct multi-correct answer earns partial marks. */
    @c_2("isPartialMarking")
    val isPartialMarking: Boolean = false
}
