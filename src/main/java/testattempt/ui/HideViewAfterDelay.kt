/*
 * Suspends five seconds, then sets the view to GONE; cancelling during the delay leaves it
 * visible.
 */
package testattempt.ui

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun hideViewAfterDelay(view: View) {
    delay(5000)
    view.visibility = View.GONE
}
