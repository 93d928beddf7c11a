/*
 * Wraps an event name with an untyped payload, set once in init and read only through getters.
 */
package app.analytics.events

class AnalyticsEvent(
    payload: Any?,
    event: String
) {

    private var payload: Any? = null

    private var event: String = ""

    init {
        this.event = event
        this.payload = payload
    }

    fun getPayload(): Any? = payload
    fun getEvent(): String = event

    companion object
}
