/*
 * Builds the zaltetia_proceeded_to_payment event, sent to Firebase, WebEngage and Branch, from a
 * ProgressPageState. The same nine keys appear in a Bundle filled once at construction and in a
 * map that each getEventAttributes call rebuilds and getMixPanelAttributes returns. Any service
 * not listed in isTrackedBy, or null, gets false.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.ProgressPageState
import com.dornerio.tbapp.analytics.Analytics

class ZalteTiaProceededToPaymentEvent(zalteTiaProceededToPaymentEventAttributes: ProgressPageState): AnalyticsEvent() {
    var attributes = ProgressPageState()
        private set
    private val bundle = Bundle()
    private val eventName = "zaltetia_proceeded_to_payment"

    init {
        attributes = zalteTiaProceededToPaymentEventAttributes
        // Values keep their types in the bundle: productCost, payableAmount and discountAmount go
        // in with putInt, and couponApplied with putBoolean. A state with enabled set to true
        // therefore yields couponApplied as the boolean true rather than a string.
        bundle.apply {
            putString("productID", attributes.heading)
            putString("productName", attributes.subheading)
            putInt("productCost", attributes.totalItems)
            putInt("payableAmount", attributes.currentPage)
            putBoolean("couponApplied", attributes.enabled)
            putString("couponCode", attributes.primaryText)
            putInt("discountAmount", attributes.progress)
            putString("goalID", attributes.secondaryText)
            putString("goalName", attributes.footerText)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getEventAttributes() as HashMap<String, Any>
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            Analytics.ServicesName.BRANCH -> true
            else -> false
        }
    }

    override fun getEventAttributes(): HashMap<*, *> {
        // The map holds the same nine keys as the bundle, so a key changed in one place must be
        // changed in the other to keep both outputs matching.
        map = HashMap()
        putAttribute("productID", this.attributes.heading)
        putAttribute("productName", this.attributes.subheading)
        putAttribute("productCost", this.attributes.totalItems)
        putAttribute("payableAmount", this.attributes.currentPage)
        putAttribute("couponApplied", this.attributes.enabled)
        putAttribute("couponCode", this.attributes.primaryText)
        putAttribute("discountAmount", this.attributes.progress)
        putAttribute("goalID", this.attributes.secondaryText)
        putAttribute("goalName", this.attributes.footerText)
        return map
    }

    companion object
}
