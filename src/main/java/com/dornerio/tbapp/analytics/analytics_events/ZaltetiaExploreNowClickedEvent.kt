/*
 * Records a "zaltetia_explore_now_clicked" event from a SessionState for WebEngage and Firebase.
 * init stores the state and builds a six-key Bundle once. getAttributes rebuilds the same six keys
 * as a map on each call, and getMixPanelAttributes returns that map. Both containers put
 * screenName under "productID" and "goalID" and put productId under "productName" and "goalName".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.SessionState
import com.dornerio.tbapp.analytics.Analytics

class ZaltetiaExploreNowClickedEvent(attributes: SessionState) : AnalyticsEvent() {
    /**
     * The constructor parameter shares this name, so init writes this.attributes to replace the
     * default. getAttributes later reads the stored state.
     */
    private var attributes = SessionState()
    private var eventParams: Bundle
    private val eventName: String

    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap<String, Any>()
        addAttribute("productID", attributes.screenName)
        addAttribute("productName", attributes.productId)
        addAttribute("goalID", attributes.screenName)
        addAttribute("goalName", attributes.productId)
        addAttribute("screen", attributes.source)
        addAttribute("isPaid", attributes.active)
        return eventMap
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.WEB_ENGAGE || servicesName == Analytics.ServicesName.FIREBASE
    }

    companion object {}

    init {
        eventParams = Bundle()
        eventName = "zaltetia_explore_now_clicked"
        this.attributes = attributes
        val params = Bundle()
        params.putString("productID", attributes.screenName)
        params.putString("productName", attributes.productId)
        params.putString("goalID", attributes.screenName)
        params.putString("goalName", attributes.productId)
        params.putString("screen", attributes.source)
        // isPaid is stored as a real boolean with putBoolean, whereas the map passes the same
        // active value to addAttribute.
        params.putBoolean("isPaid", attributes.active)
        eventParams = params
    }
}
