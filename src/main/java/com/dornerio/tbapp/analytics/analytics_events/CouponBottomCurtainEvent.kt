/*
 * Describes an analytics event whose name comes from the caller and whose ten attribute keys are
 * read from a CouponBottomCurtainEventAttributes object. These keys cover goal, products, coupon,
 * discount, client, screen and category. getEventAttributes builds the key-value map,
 * getMixPanelAttributes returns that same map, and isTrackedBy reports the event only for
 * WebEngage.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes

class CouponBottomCurtainEvent(
    attributes: CouponBottomCurtainEventAttributes,
    eName: String
) : AnalyticsEvent() {
    /**
     * Starts as a default instance and is replaced in init by the constructor argument before any
     * method can read it.
     */
    private var attributes: CouponBottomCurtainEventAttributes = CouponBottomCurtainEventAttributes()
    private val bundle = Bundle()
    private var eventName: String = ""

    init {
        eventName = eName
        this.attributes = attributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getEventAttributes() as HashMap<String, Any>
    }

    override fun getEventAttributes(): HashMap<*, *> {
        // Each call replaces the inherited map with a new empty HashMap before the putAttribute
        // calls, then returns that map.
        map = HashMap()
        putAttribute("goalID", this.attributes.goalID)
        putAttribute("goalName", this.attributes.goalName)
        putAttribute("productID", this.attributes.productIDs)
        putAttribute("productName", this.attributes.productNames)
        putAttribute("productType", this.attributes.productType)
        putAttribute("coupon", this.attributes.couponCode)
        putAttribute("discount", this.attributes.discountValuePercent)
        putAttribute("client", this.attributes.client)
        putAttribute("screen", this.attributes.screen)
        putAttribute("category", this.attributes.category)
        return map
    }

    /**
     * A null service falls through to the else branch and returns false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        when (servicesName) {
            Analytics.ServicesName.WEB_ENGAGE -> return true
            else -> {}
        }
        return false
    }

    companion object
}
