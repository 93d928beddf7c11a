package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.misc.Questions

/**
 * The content of a question in the language it was sent in: body, comprehension, options and,
 * for a numerical question, the accepted range.
 */
@Keep
data class QuestionLangContent(
    @c_2("value") val value: String?,
    @c_2("comp") val comp: String?,
    @c_2("options") val options: List<OptionsItem>,
    @c_2("range") val range: Questions.NumericalRange
)
