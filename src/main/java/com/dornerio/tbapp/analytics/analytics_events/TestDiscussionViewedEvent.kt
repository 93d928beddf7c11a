/*
 * Describes a "test_discussion_viewed" event whose payload is a thirteen-key map filled from the
 * LocalizedStrings object kept at construction. getWebEngageAttributes and getMixPanelAttributes
 * both return that map, which getAttributes rebuilds on each call. toBundle only defers to the
 * parent. isTrackedBy accepts WebEngage, MixPanel and FB and rejects Firebase and any other value.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.LocalizedStrings
import com.dornerio.tbapp.analytics.Analytics

class TestDiscussionViewedEvent(testDiscussionViewedEventAttributes: LocalizedStrings) :
    AnalyticsEvent() {
    private var attributes: LocalizedStrings = LocalizedStrings();

    init {
        attributes = testDiscussionViewedEventAttributes
    }

    /**
     * This only calls the parent's toBundle, so it returns whatever Bundle the base class builds.
     */
    override fun toBundle(): Bundle? {
        return super.toBundle()
    }

    override fun getWebEngageAttributes(): HashMap<String, Any>? {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        // Each value is a text field of LocalizedStrings placed under an event key; for example,
        // titleText becomes "videoID".
        eventMap = HashMap<String, Any>()
        addAttribute("videoID", attributes.titleText)
        addAttribute("videoName", attributes.subtitleText)
        addAttribute("testID", attributes.footerText)
        addAttribute("parentProductCategory", attributes.buttonText)
        addAttribute("parentProductId", attributes.successText)
        addAttribute("parentProductType", attributes.hintText)

        addAttribute("parentProductName", attributes.errorText)
        addAttribute("isParentFree", attributes.loadingText)

        addAttribute("screen", attributes.emptyText)
        addAttribute("subject", attributes.retryText)
        addAttribute("target", attributes.cancelText)
        addAttribute("group", attributes.confirmText)
        addAttribute("superGroup", attributes.closeText)

        return eventMap
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.WEB_ENGAGE || servicesName == Analytics.ServicesName.MIX_PANEL || servicesName == Analytics.ServicesName.FB
    }

    override fun getEventName(): String {
        return "test_discussion_viewed"
    }

    companion object
}
