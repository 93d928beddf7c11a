/*
 * Callable action that moves the fragment's question pager one page forward. If the question at
 * index is numerical, it first calls the view model's onQuestionLanguageChanged with the stored
 * questionId and hides the keyboard.
 */
package testattempt.ui

import com.dornerio.tbapp.network.NetworkUtils

class NextQuestionAction(
    private val fragment: TestAttemptFragment,
    private val index: Int,
    private val questionId: String
) : () -> Unit {
    override fun invoke() {
        // Move to the next question
        moveToNext()
    }

    private fun moveToNext() {
        // getOrNull returns null for an out-of-range index, so the numerical check becomes false
        // instead of throwing.
        val qId = fragment.currentQuestionIds.getOrNull(index)
        val isCurrentQuestionNumerical = qId?.let {
            fragment.testAttemptSharedViewModel.getQuestionDetails(it)?.isNumerical() == true
        } ?: false

        // Check if current question is numerical
        if (isCurrentQuestionNumerical) {
            fragment.testAttemptSharedViewModel.onQuestionLanguageChanged(
                questionId,
                NetworkUtils.isNetworkAvailable(fragment.context)
            )
            fragment.activity?.let {
                fragment.hideKeyboard(
                    it
                )
            }
        }

        // Advances from whatever page is current, not from index.
        fragment.binding.testViewPager.currentItem++
    }
}
