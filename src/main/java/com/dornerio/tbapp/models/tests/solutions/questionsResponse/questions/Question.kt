package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * A question of a submitted test as the solutions screen gets it.
 */
@Keep
data class Question(
    @SerializedName("_id") val id: String,
    @SerializedName("type") val type: String?,
    @SerializedName("isNum") val isNum: Boolean,
    @SerializedName("isPersonality") val isPersonalityQuestion: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("posMarks") val posMarks: Double?,
    @SerializedName("negMarks") val negMarks: Double?,
    @SerializedName("partialMarks") val partialMarks: PartialMarks?,
    @SerializedName("ques") val ques: QuestionLangContent,
    @SerializedName("isBookMarked") var isBookMarked: Boolean = false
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
