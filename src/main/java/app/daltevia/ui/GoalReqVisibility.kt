/*
 * Shows the session-booked message inside an animated visibility block and asks the view model for
 * the goal's brochure after a delay. The effect is keyed on Unit, so it starts once when the block
 * enters composition. If the block leaves before the delay ends, the effect is cancelled and no
 * request is made.
 */
package app.daltevia.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import mitaro.CoachingInfo as GoalInfo
import app.booking.ui.RequestCallbackViewModel
import app.booking.ui.SessionBookedMessage
import kotlinx.coroutines.delay

internal class GoalReqVisibility(
    private val viewModel: RequestCallbackViewModel,
    private val goalInfo: GoalInfo
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // content has no skip check, so the message is composed on every invocation.
        val body: @Composable () -> Unit = { content(scope, composer, changed) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun content(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        SessionBookedMessage()
        // Requests the brochure two seconds after the booked message appears
        LaunchedEffect(
            Unit,
            block = {
                delay(2000)
                viewModel.requestDownloadBrochure(goalInfo.goalId)
            }
        )
    }
}
