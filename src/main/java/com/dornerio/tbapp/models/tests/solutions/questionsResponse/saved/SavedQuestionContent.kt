/*
 * Holds one language's saved content for a question: HTML value, comprehension, options, solution,
 * numerical range and a saved flag. getAllText reads value, comp, sol and options.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem

@Keep
data class SavedQuestionContent(
        var isSaved : Boolean,
        var options : MutableList<OptionsItem>?,
        val comp : String?,
        val range : Questions.NumericalRange?,
        var value : String = "",
        var sol : Solutions?
)
