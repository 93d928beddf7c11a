/*
 * Carries a callback request for WebEngage only, under the event name the caller passes in. Its
 * payload is the six-key map built by getAttributes, and getMixPanelAttributes returns that same
 * map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes

class RequestCallbackEvent(attributes: RequestCallbackEventAttributes,eName:String): AnalyticsEvent() {
    private var eventName = ""
    /**
     * Holds the constructor's attributes, which init assigns over this default. getAttributes
     * reads them on every call, so the map reflects the object's current values.
     */
    private var attributes = RequestCallbackEventAttributes()

    init {
        // Bundle is created but not kept
        Bundle()
        eventName = eName

        this.attributes = attributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any>()
        addAttribute("goalID", attributes.goalID)
        addAttribute("goalName", attributes.goalName)
        addAttribute("client", attributes.client)
        addAttribute("screen", attributes.screen)
        addAttribute("category", attributes.category)
        addAttribute("productType", attributes.productType)

        return eventMap
    }


    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.WEB_ENGAGE
    }

    companion object
}
