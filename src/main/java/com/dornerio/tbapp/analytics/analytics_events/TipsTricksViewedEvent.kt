package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.InvoiceDetail
import com.dornerio.tbapp.analytics.Analytics

/**
 * Wraps one tips-and-tricks view and reports it to WebEngage, Branch, Mixpanel and FB under
 * "tips_tricks_viewed".
 */
class TipsTricksViewedEvent(tipsTricksViewedEventAttributes: InvoiceDetail) : AnalyticsEvent() {

    private var attributes = InvoiceDetail()

    init {
        this.attributes = tipsTricksViewedEventAttributes
    }

    override fun getBaseBundle(): Bundle {
        return super.getBaseBundle()
    }

    /**
     * WebEngage and Mixpanel receive the same map that getAttributes builds.
     */
    override fun getWebEngageAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    /**
     * Rebuilds eventMap on every call, so a later call replaces the map returned earlier instead
     * of adding keys to it.
     */
    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any>()
        addAttribute("videoID", attributes.videoID)
        addAttribute("videoName", attributes.videoName)
        addAttribute("questionId", attributes.questionId)
        addAttribute("questionType", attributes.questionType)
        addAttribute("testID", attributes.testID)
        addAttribute("parentProductCategory", attributes.parentProductCategory)
        addAttribute("parentProductId", attributes.parentProductId)
        addAttribute("parentProductType", attributes.parentProductType)
        addAttribute("parentProductName", attributes.parentProductName)
        addAttribute("isParentFree", attributes.isParentFree)
        addAttribute("module", attributes.module)
        addAttribute("screen", attributes.screen)
        addAttribute("subject", attributes.subject)
        addAttribute("target", attributes.target)
        addAttribute("group", attributes.group)
        addAttribute("superGroup", attributes.superGroup)
        return eventMap
    }

    /**
     * Any service not listed, including a null name, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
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
