/*
 * Callbacks that the test attempt rows call: option submission, numerical answer edits, question
 * and section selection, review marking, submit, result display and scroll control.
 * TestAttemptAdapter hands one implementation to every bound holder except the submit row.
 */
package app.test.attempt

import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData

interface QuestionInterfaceClickListener {
    fun onOptionSubmitted(questionId: String, attemptType: String, optionNumber: Int, shouldScroll: Boolean, savesAttemptDetails: Boolean)
    fun onNumericalAnswerChanged(questionAttemptInfo: GenericOptionNumericalData, answer: String)
    fun onQuestionSelected(position: Int)
    fun onSectionSelected(position: Int)
    fun onMarkForReviewToggled(setMarked: Boolean)
    fun isOptionMarked(optionId: Int, optionType: String) : Boolean
    fun onSubmitClicked()
    fun onShowResult()
    fun setScrollLocked(scrollLocked: Boolean)
    fun onScrollPositionChanged(position: Int)
}
