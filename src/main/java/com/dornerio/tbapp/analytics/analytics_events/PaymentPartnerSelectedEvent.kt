/*
 * Describes a "payment_partner_selected" event for FIREBASE and WEB_ENGAGE, with a Bundle built
 * once at construction and a map rebuilt on each call. Both carry the same nine string keys from
 * PaymentAnalyticsData in the same order.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PaymentAnalyticsData

class PaymentPartnerSelectedEvent (
    val paymentAttributes : PaymentAnalyticsData
):AnalyticsEvent(){

    override fun getEventName(): String = "payment_partner_selected"

    private val bundle: Bundle = Bundle().apply {
        putString("medium",paymentAttributes.medium)
        putString("ppId",paymentAttributes.ppId)
        putString("productId",paymentAttributes.productId)
        putString("productName",paymentAttributes.productName)
        putString("productType",paymentAttributes.productType)
        putString("type",paymentAttributes.type)
        putString("position",paymentAttributes.position)
        putString("goalID",paymentAttributes.goalID)
        putString("goalName",paymentAttributes.goalName)
    }

    override fun getBundle(): Bundle = bundle

    /**
     * Reuses getAttributes, so the Mixpanel map and the generic attribute map have the same
     * contents; the cast is unchecked because generic types are erased.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> =
        getAttributes() as HashMap<String, Any>

    override fun getAttributes(): HashMap<*, *> {
        // A fresh map on every call keeps entries from a previous call out of the result.
        eventMap = HashMap()
        addAttribute("medium",paymentAttributes.medium)
        addAttribute("ppId",paymentAttributes.ppId)
        addAttribute("productId",paymentAttributes.productId)
        addAttribute("productName",paymentAttributes.productName)
        addAttribute("productType",paymentAttributes.productType)
        addAttribute("type",paymentAttributes.type)
        addAttribute("position",paymentAttributes.position)
        addAttribute("goalID",paymentAttributes.goalID)
        addAttribute("goalName",paymentAttributes.goalName)
        return eventMap
    }


    /**
     * A null service name gives false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    companion object
}
