/*
 * Callable action that opens the submit confirmation dialog for the test. It first looks up
 * question details by the test language, and if they are numerical it sends that language to
 * onQuestionLanguageChanged and hides the keyboard. Online, it shows SubmitConfirmationFragment
 * with submit_test set, but only when details exist for the pager's current question. Offline, it
 * shows the fragment's no-internet dialog instead.
 */
package testattempt.ui

import android.os.Bundle
import app.testattempt.submit.SubmitConfirmationFragment
import com.dornerio.tbapp.network.NetworkUtils

class SubmitSectionAction(private val fragment: TestAttemptFragment) : () -> Unit {
    override fun invoke() {
        // Submit the section
        submitSection()
    }

    private fun submitSection() {
        val questionDetails =
            fragment.testAttemptSharedViewModel.getQuestionDetails(fragment.testAttemptSharedViewModel.getTestLanguage())
        if (questionDetails?.isNumerical() == true) {
            fragment.testAttemptSharedViewModel.onQuestionLanguageChanged(
                fragment.testAttemptSharedViewModel.getTestLanguage(),
                NetworkUtils.isNetworkAvailable(fragment.context)
            )
            fragment.activity?.let {
                fragment.hideKeyboard(
                    it
                )
            }
        }
        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            // allQuestionIds is indexed by pager position, so the list must match the pager's
            // pages; a position outside it throws IndexOutOfBoundsException.
            val qDetail =
                fragment.testAttemptSharedViewModel.getQuestionDetails(
                    fragment.allQuestionIds[fragment.binding.testViewPager.currentItem]
                )

            // With no details for the current question, nothing is shown.
            if (qDetail != null) {

                qDetail.getSectionNumber()

                val bundle = Bundle()
                // submit_test set to true is the only argument given to the dialog.
                bundle.putBoolean(
                    "submit_test",
                    true
                )
                val testAttemptShowConfirmationFragment =
                    SubmitConfirmationFragment.Factory.newInstance(bundle)
                // Showing on childFragmentManager ties the dialog to this fragment, under a fixed
                // tag.
                testAttemptShowConfirmationFragment.show(
                    fragment.childFragmentManager,
                    "TestAttemptDetailsConfirmationFragment"
                )
            }

        } else {
            fragment.showNoInternetDialog(
                false, true
            )
        }
    }
}
