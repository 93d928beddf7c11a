/*
 * Reports "zaltetia_enroll_now" to WEB_ENGAGE, FIREBASE and BRANCH and also supplies a Mixpanel
 * map. Three OrderDetailsState fields go into a Bundle built at construction. The same fields go
 * into a map that getAttributes rebuilds on every call from the stored object.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.OrderDetailsState

class ZaltetiaEnrollNowEvent(attributes: OrderDetailsState):AnalyticsEvent(){

    private var orderDetails = OrderDetailsState()
    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_enroll_now"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.WEB_ENGAGE
                || name == Analytics.ServicesName.FIREBASE
                || name == Analytics.ServicesName.BRANCH
    }

    init {
        orderDetails = attributes
        this.bundle = Bundle().apply {
            putString("productID",attributes.orderStatus)
            putString("productName",attributes.orderId)
            putString("screen",attributes.orderDate)
        }
    }

    /**
     * Returns the map from getAttributes under the Mixpanel signature; the cast is unchecked
     * because generic types are erased.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> =
        getAttributes() as HashMap<String, Any>

    override fun getAttributes(): HashMap<*, *> {
        // A new map per call keeps earlier results separate from this one.
        eventMap = HashMap()
        addAttribute("productID",orderDetails.orderStatus)
        addAttribute("productName",orderDetails.orderId)
        addAttribute("screen",orderDetails.orderDate)
        return eventMap
    }

    companion object
}
