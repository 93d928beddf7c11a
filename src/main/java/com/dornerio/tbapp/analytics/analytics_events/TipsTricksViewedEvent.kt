/*
 * Reports tips_tricks_viewed to WebEngage, Branch, Mixpanel and the FB service, but not Firebase.
 * The source is an InvoiceDetail whose sixteen fields are read out under analytics key names.
 * getAttributes rebuilds the map on each call, and both the WebEngage and Mixpanel getters return
 * that map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.InvoiceDetail
import com.dornerio.tbapp.analytics.Analytics

class TipsTricksViewedEvent(tipsTricksViewedEventAttributes: InvoiceDetail) : AnalyticsEvent() {

    private var attributes = InvoiceDetail()

    init {
        this.attributes = tipsTricksViewedEventAttributes
    }

    /**
     * This override only delegates to the base, so the base bundle is the same for this event.
     */
    override fun getBaseBundle(): Bundle {
        return super.getBaseBundle()
    }

    override fun getWebEngageAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // The map is fresh on each call and holds whatever the stored InvoiceDetail contains at
        // that time; for example, vendor becomes videoID, total becomes isParentFree, and
        // reference becomes superGroup.
        eventMap = HashMap<String, Any>()
        addAttribute("videoID", attributes.vendor)
        addAttribute("videoName", attributes.terms)
        addAttribute("questionId", attributes.poNumber)
        addAttribute("questionType", attributes.taxId)
        addAttribute("testID", attributes.discount)
        addAttribute("parentProductCategory", attributes.subtotal)
        addAttribute("parentProductId", attributes.tax)
        addAttribute("parentProductType", attributes.shipping)
        addAttribute("parentProductName", attributes.handling)
        addAttribute("isParentFree", attributes.total)
        addAttribute("module", attributes.balance)
        addAttribute("screen", attributes.dueNote)
        addAttribute("subject", attributes.billTo)
        addAttribute("target", attributes.remitTo)
        addAttribute("group", attributes.memo)
        addAttribute("superGroup", attributes.reference)
        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // Firebase, any other service and a null name all fall through to else, which returns
        // false.
        return when (name) {
            Analytics.ServicesName.WEB_ENGAGE,
            Analytics.ServicesName.BRANCH,
            Analytics.ServicesName.MIX_PANEL,
            Analytics.ServicesName.FB -> true
            else -> false
        }
    }

    override fun getEventName(): String {
        return "tips_tricks_viewed"
    }

    companion object

}
