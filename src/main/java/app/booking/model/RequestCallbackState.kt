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
)
