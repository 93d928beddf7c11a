/*
 * Produces the "pyp_pass_alert" event from a UserProfileSummary for FIREBASE and WEB_ENGAGE. It
 * fills a Bundle once in init and builds a new map on each getMixPanelAttributes call. Both carry
 * the same five values, but two keys differ: the map uses "testID" and "testName" where the Bundle
 * uses "entityID" and "entityName".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.UserProfileSummary

class PypPassAlertEvent(private val attributes: UserProfileSummary) : AnalyticsEvent() {

    override fun getEventName(): String = "pyp_pass_alert"

    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        bundle.putString("screen", attributes.bio)
        bundle.putString("entityID", attributes.displayName)
        bundle.putString("entityName", attributes.userName)
        bundle.putString("language", attributes.avatarUrl)
        bundle.putString("target", attributes.location)
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // Starting from an empty map on each call keeps entries from an earlier call out of the
        // result.
        eventMap = HashMap()
        addAttribute("screen", attributes.bio)
        addAttribute("testID", attributes.displayName)
        addAttribute("testName", attributes.userName)
        addAttribute("language", attributes.avatarUrl)
        addAttribute("target", attributes.location)
        return eventMap as HashMap<String, Any>
    }

    override fun isTrackedBy(
            name: Analytics.ServicesName?
    ): Boolean {
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE
    }
}
