/*
 * Tells the request-callback view model that its callback component has launched.
 */
package app.daltevia.ui

import app.booking.ui.RequestCallbackViewModel

internal fun startGoalReqCallbackEffect(
    requestCallbackViewModel: RequestCallbackViewModel,
) {

    requestCallbackViewModel.onCallbackComponentLaunched()
}
