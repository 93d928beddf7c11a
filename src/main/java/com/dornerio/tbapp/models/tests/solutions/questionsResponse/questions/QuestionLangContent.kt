package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * The content of a question in the language it was sent in: body, comprehension, options and,
 * for a numerical question, the accepted range.
 */
@Keep
data class QuestionLangContent(
    @SerializedName("value") val value: String?,
    @SerializedName("comp") val comp: String?,
    @SerializedName("options") val options: List<OptionsItem>,
    @SerializedName("range") val range: Questions.NumericalRange
)
