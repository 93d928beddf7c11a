/*
 * Describes a posted doubt for analytics. The init block fills a Bundle once from the constructor
 * attributes, and getMixPanelAttributes builds a separate map from the stored attributes on every
 * call. isTrackedBy is true for ServicesName.FIREBASE and ServicesName.WEB_ENGAGE and false for
 * anything else, including null.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtsPostedEvent(doubtsPostedEventAttributes: DoubtsAttributes) : AnalyticsEvent() {

    private var attributes: DoubtsAttributes
    private var bundle: Bundle
    private val eventName: String

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE ||
                name == ServicesName.WEB_ENGAGE
    }

    init {
        eventName = "doubt_posted"
        attributes = DoubtsAttributes()
        bundle = Bundle()
        attributes = doubtsPostedEventAttributes
        // This local Bundle shadows the field; it is filled and then assigned to the field at the
        // end of the block, replacing the empty one created above.
        val bundle = Bundle()
        bundle.putString("subject", doubtsPostedEventAttributes.subject)
        bundle.putString("type", doubtsPostedEventAttributes.type)
        bundle.putString("doubtID", doubtsPostedEventAttributes.doubtID)
        bundle.putBoolean("hasImage", doubtsPostedEventAttributes.hasImage)
        bundle.putInt("similarDoubtsCount", doubtsPostedEventAttributes.valroZoCount)
        this.bundle = bundle
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        // Resets the inherited eventMap on each call, so repeated calls rebuild the map rather
        // than add to an earlier one; because of generic erasure the cast below does not check key
        // or value types at runtime.
        eventMap = HashMap()
        addAttribute("subject", attributes.subject)
        addAttribute("type", attributes.type)
        addAttribute("doubtID", attributes.doubtID)
        addAttribute("hasImage", attributes.hasImage)
        return eventMap as HashMap<String, Any>

    }
}
