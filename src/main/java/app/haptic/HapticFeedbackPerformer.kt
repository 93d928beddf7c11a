/*
 * Turns an incoming feedback code into a haptic on the wrapped view: the primary code gives a
 * long-press pulse, and the secondary code gives a text-handle-move tick.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(private val view: View) : FeedbackTarget {
    override fun performFeedback(feedbackConstant: Int) {
        // Codes that match neither constant fall through to the empty branch, so no haptic fires.
        when {
            HapticUtils.isSame(feedbackConstant, HapticUtils.HAPTIC_PRIMARY) ->
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            HapticUtils.isSame(feedbackConstant, HapticUtils.HAPTIC_SECONDARY) ->
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            else -> {}
        }
    }
}
