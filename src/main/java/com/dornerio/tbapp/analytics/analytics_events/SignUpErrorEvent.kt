/*
 * Sends signup_error to WebEngage only, as a map of screen, client and error that is rebuilt on
 * each getAttributes call. getBundle is not overridden here.
 */
package com.dornerio.tbapp.analytics.analytics_events

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes

class SignUpErrorEvent(private val attributes: SignUpErrorAttributes) : AnalyticsEvent() {

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any>()
        addAttribute("screen", attributes.screen)
        addAttribute("client", attributes.client)
        addAttribute("error", attributes.error)
        // The error code is added only when client is exactly the lowercase string truecaller, so
        // such events carry four keys and all others carry three.
        if (attributes.client == "truecaller") {
            addAttribute("truecaller_error_code", attributes.trueCallerErrorCode)
        }

        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.WEB_ENGAGE)
    }

    override fun getEventName(): String {
        return "signup_error"
    }

    companion object

}
