/*
 * Reports an apply-coupon click to WebEngage and Firebase. The constructor copies eight DialogCopy
 * fields into a Bundle under fixed keys, and getAttributes puts the same eight fields, under the
 * same keys, into the inherited eventMap. getBundle returns the Bundle, and getMixPanelAttributes
 * reuses the map from getAttributes.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.DialogCopy
import com.dornerio.tbapp.analytics.Analytics

class ApplyCouponClickedEvent(attributes: DialogCopy) : AnalyticsEvent() {

    private var attributes = DialogCopy()
    private var bundle: Bundle = Bundle()
    private val eventName = "apply_coupon_clicked"

    init {
        this.attributes = attributes
        // The Bundle is built once, so getBundle hands out this same instance on every call. Its
        // values are read from the DialogCopy passed to the constructor, and every value is put as
        // a string.
        bundle = Bundle().apply {
            putString("goalID", attributes.tooltipText)
            putString("goalName", attributes.helpText)
            putString("productID", attributes.greeting)
            putString("productName", attributes.farewell)
            putString("screen", attributes.signature)
            putString("productType", attributes.prompt)
            putString("productCost", attributes.reply)
            putString("category", attributes.label)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // getAttributes starts from a fresh map on each call, so keys from an earlier call are not
        // kept. It reads the stored DialogCopy at call time rather than using the Bundle built in
        // init.
        eventMap = HashMap<String, Any?>()
        addAttribute("goalID", attributes.tooltipText)
        addAttribute("goalName", attributes.helpText)
        addAttribute("productID", attributes.greeting)
        addAttribute("productName", attributes.farewell)
        addAttribute("screen", attributes.signature)
        addAttribute("productType", attributes.prompt)
        addAttribute("productCost", attributes.reply)
        addAttribute("category", attributes.label)
        return eventMap
    }



    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.WEB_ENGAGE ||
                name == Analytics.ServicesName.FIREBASE
    }

    companion object
}
