package app.booking.model

/**
 * State of the request-a-callback and brochure panel. goalId is also used to carry the mobile
 * number once a callback is requested.
 */
data class RequestCallbackState(
    val isLoading: Boolean = false,
    val isCallbackRequested: Boolean = false,
    val isVisible: Boolean = false,
    val goalId: String? = null,
    val sourceId: String? = null
) {
    /** The form shows until a callback is requested and while no brochure panel is up. */
    val showCallbackForm: Boolean
        get() = !isCallbackRequested && !isVisible

    /** The "session booked" message shows once a callback is requested. */
    val showGoalRequest: Boolean
        get() = isCallbackRequested

    /** The brochure panel shows when the state is visible. */
    val showDownloadPanel: Boolean
        get() = isVisible

    /** The number the form is filled with: goalId carries it once a callback is requested. */
    val formMessage: String?
        get() = goalId
}
