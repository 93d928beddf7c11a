/*
 * Callable action that shows one of two toasts telling the user the section cannot be switched,
 * chosen by mustSubmitFirst.
 */
package testattempt.ui

import app.image.ToastUtils

class SectionSwitchMessageAction(
    private val mustSubmitFirst: Boolean,
    private val fragment: TestAttemptFragment
) : () -> Unit {
    override fun invoke() {
        // Show the section switch message
        showSwitchMessage()
    }

    private fun showSwitchMessage() {

        // The two conditions are opposites, so each call shows exactly one toast. requireContext
        // throws if the fragment is not attached.
        if (mustSubmitFirst) {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(
                    com.dornerio.tbapp.test.R.string.please_wait_or_submit_section
                )
            )

        }

        if (!mustSubmitFirst) {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(
                    com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections
                )
            )
        }
    }
}
