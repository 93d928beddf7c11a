/*
 * Describes the start of a payment in two forms. One is a Bundle built once in init and returned
 * by getBundle. The other is an attribute map rebuilt on each getAttributes call, which
 * getMixPanelAttributes returns by casting. isTrackedBy accepts FIREBASE and WEB_ENGAGE, and
 * getPaymentAttributes returns the constructor's PaymentAttributes.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import eventattributes.PaymentAttributes

class InitiatePaymentEvent(private val attributes: PaymentAttributes) : AnalyticsEvent() {
    private val params: Bundle
    override fun getBundle(): Bundle {
        return params
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // eventMap is replaced with a new HashMap on every call. Repeated calls therefore start
        // empty and add the same eight keys again.
        eventMap = HashMap()
        addAttribute("productId", attributes.productId)
        addAttribute("productName", attributes.productName)
        addAttribute("productType", attributes.productType)
        addAttribute("type", attributes.type)
        addAttribute("screen", attributes.screen)
        addAttribute("value", attributes.value)
        addAttribute("coupon", attributes.coupon)
        addAttribute("discount_value", attributes.discountValue)
        return eventMap
    }

    override fun getEventName(): String {
        return "initiate_payment"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE ||
                name == Analytics.ServicesName.WEB_ENGAGE)
    }

    fun getPaymentAttributes(): PaymentAttributes {
        return attributes
    }

    init {
        val bundle = Bundle()
        bundle.putString("productId", attributes.productId)
        bundle.putString("productName", attributes.productName)
        bundle.putString("productType", attributes.productType)
        bundle.putString("type", attributes.type)
        bundle.putString("screen", attributes.screen)
        // value goes in as an Int and discount_value as a Long, so Bundle readers need getInt and
        // getLong for these two keys.
        bundle.putInt("value", attributes.value)
        bundle.putString("coupon", attributes.coupon)
        bundle.putLong("discount_value", attributes.discountValue)
        params = bundle
    }
}
