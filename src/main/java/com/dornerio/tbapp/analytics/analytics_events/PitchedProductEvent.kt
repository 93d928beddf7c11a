/*
 * Sends a pitched-product event under whatever name the caller passes, to Firebase and WebEngage.
 * The init block writes thirteen payload fields into a Bundle once, at construction. getAttributes
 * writes the same thirteen keys from the same fields into a fresh map on each call. The two stay
 * aligned only while both lists are edited together.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.EventPayload

class PitchedProductEvent(val attributes: EventPayload, private val eName: String) : AnalyticsEvent() {

    private var bundle: Bundle = Bundle()
    /**
     * Copied from eName so that getEventName reports exactly the name the caller chose.
     */
    private var currentEventName = eName
    override fun getBundle(): Bundle = bundle

    override fun getEventName() = currentEventName

    /**
     * Returns the map that getAttributes builds, cast to String keys, so a caller asking for
     * Mixpanel attributes gets the same keys and values.
     */
    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<Any, Any?>? {
        eventMap = hashMapOf()
        eventMap.apply {
            addAttribute("pitchedProductID", attributes.pageName)
            addAttribute("pitchedProductName", attributes.sourceScreen)
            addAttribute("screen", attributes.paymentMode)
            addAttribute("target", attributes.orderId)
            addAttribute("targetGroup", attributes.userId)
            addAttribute("superGroup", attributes.couponCode)
            addAttribute("liveTestStartTime", attributes.planName)
            addAttribute("liveTestEndTime", attributes.examName)
            addAttribute("lang", attributes.courseName)
            addAttribute("testName", attributes.bannerText)
            addAttribute("testID", attributes.cta)
            addAttribute("productType", attributes.errorCode)
            addAttribute("productID", attributes.status)
        }
        return eventMap as HashMap<Any, Any?>
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    /**
     * Declared after bundle, so bundle already exists when this runs. The values are read once
     * here, whereas getAttributes reads attributes again on every call.
     */
    init {
        bundle.apply {
            putString("pitchedProductID", attributes.pageName)
            putString("pitchedProductName", attributes.sourceScreen)
            putString("screen", attributes.paymentMode)
            putString("target", attributes.orderId)
            putString("targetGroup", attributes.userId)
            putString("superGroup", attributes.couponCode)
            putString("liveTestStartTime", attributes.planName)
            putString("liveTestEndTime", attributes.examName)
            putString("lang", attributes.courseName)
            putString("testName", attributes.bannerText)
            putString("testID", attributes.cta)
            putString("productType", attributes.errorCode)
            putString("productID", attributes.status)
        }
    }
}
