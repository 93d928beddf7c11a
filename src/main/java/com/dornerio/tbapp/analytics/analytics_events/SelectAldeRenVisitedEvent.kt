/*
 * Builds the select_live_coaching_visited event for Firebase and Branch from
 * SelectAldeRenVisitedAttributes, storing the argument so both payloads use the same nine fields
 * and keys. Init fills a Bundle once, with isCostAvailable as a string and value as an Int, and
 * getAttributes builds a fresh map on every call. toBundle is overridden only to call the
 * superclass version, so it behaves exactly as inherited.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectAldeRenVisitedAttributes

class SelectAldeRenVisitedEvent(
        selectAldeRenVisitedAttributes: SelectAldeRenVisitedAttributes

) : AnalyticsEvent() {
    private var eventAttributes: SelectAldeRenVisitedAttributes = SelectAldeRenVisitedAttributes()

    private var eventBundle: Bundle = Bundle()

    override fun toBundle(): Bundle {
        return super.toBundle()
    }

    override fun getBundle(): Bundle {
            return eventBundle
        }

    /**
     * Returns true for FIREBASE or BRANCH only; null and any other service give false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.BRANCH
    }

    /**
     * Starts from a new eventMap on each call, so repeated calls do not accumulate entries, then
     * adds the same nine values the Bundle holds, under the same key constants.
     */
    override fun getAttributes(): HashMap<*, *> {
            eventMap = HashMap()

            addAttribute(PRODUCT_ID, eventAttributes.productID)
            addAttribute(PRODUCT_NAME, eventAttributes.productName)
            addAttribute(TARGET, eventAttributes.target)
            addAttribute(SUPER_GROUP_ID, eventAttributes.superGroupId)
            addAttribute(SCREEN, eventAttributes.screen)
            addAttribute(CATEGORY, eventAttributes.category)
            addAttribute(PRODUCT_TYPE, eventAttributes.productType)
            addAttribute(IS_COST_AVAILABLE, eventAttributes.isCostAvailable)
            addAttribute(VALUE, eventAttributes.value)

            return eventMap
        }

    override fun getEventName(): String {
            return EVENT_NAME
        }

    init {
        eventAttributes = selectAldeRenVisitedAttributes
        eventBundle = Bundle().apply {

            putString(PRODUCT_ID, eventAttributes.productID)
            putString(PRODUCT_NAME, eventAttributes.productName)
            putString(TARGET, eventAttributes.target)
            putString(SUPER_GROUP_ID, eventAttributes.superGroupId)
            putString(SCREEN, eventAttributes.screen)
            putString(CATEGORY, eventAttributes.category)
            putString(PRODUCT_TYPE, eventAttributes.productType)
            putString(IS_COST_AVAILABLE, eventAttributes.isCostAvailable)
            // value is the one field stored as an Int; reading it back needs getInt, since
            // getString on this key yields null.
            putInt(VALUE, eventAttributes.value)

        }
    }

    companion object {
        const val EVENT_NAME = "select_live_coaching_visited"
        const val PRODUCT_ID = "productID"
        const val PRODUCT_NAME = "productName"
        const val SCREEN = "screen"
        const val CATEGORY = "category"
        const val PRODUCT_TYPE = "productType"
        const val TARGET = "target"
        const val SUPER_GROUP_ID = "superGroupID"
        const val IS_COST_AVAILABLE = "isCostAvailable"
        const val VALUE = "value"
    }
}
