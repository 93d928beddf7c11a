package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.misc.Questions

/**
 * A question of a submitted test as the solutions screen gets it.
 */
@Keep
data class Question(
    @c_2("_id") val id: String,
    @c_2("type") val type: String?,
    @c_2("isNum") val isNum: Boolean,
    @c_2("isPersonality") val isPersonalityQuestion: Boolean,
    @c_2("title") val title: String?,
    @c_2("posMarks") val posMarks: Double?,
    @c_2("negMarks") val negMarks: Double?,
    @c_2("partialMarks") val partialMarks: PartialMarks?,
    @c_2("ques") val ques: QuestionLangContent,
    @c_2("isBookMarked") var isBookMarked: Boolean = false
) {
    val HTMLValue: String?
        get() = ques.value

    /** The question's html, as HTMLValue. */
    val htmlValue: String?
        get() = ques.value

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

    val comprehension: String?
        get() = ques.comp

    /** The options as one string of label/html pairs (see Questions.stringToArray). */
    val optionsColumn: String?
        get() = ques.options?.takeIf { it.isNotEmpty() }?.let { options ->
            Questions.ArrayToString(options.map { arrayOf(it.prompt.orEmpty(), it.value.orEmpty()) }.toTypedArray())
        }
}
