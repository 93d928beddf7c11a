/*
 * Sends a start-news event to ServicesName.FIREBASE and ServicesName.WEB_ENGAGE from a
 * DateRangeState. Its four fields appear under the same keys in a Bundle made once in the init
 * block and in a map that getAttributes rebuilds on each call. getMixPanelAttributes returns that
 * same map, so the two map views cannot drift apart.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.DateRangeState

class StartNewsEvent(startNewsEventAttributes: DateRangeState) :
        AnalyticsEvent() {

    private var attributes: DateRangeState
    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "start_news"
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE ||
                name == ServicesName.WEB_ENGAGE
    }

    init {
        attributes = DateRangeState()
        attributes = startNewsEventAttributes
        val bundle = Bundle()
        bundle.putString("showFrom", startNewsEventAttributes.startDate)
        bundle.putString("title", startNewsEventAttributes.endDate)
        bundle.putString("language", startNewsEventAttributes.startTime)
        bundle.putString("screen", startNewsEventAttributes.endTime)
        this.bundle = bundle
    }

    /**
     * Replaces the inherited eventMap on each call and returns it directly, so a caller holding an
     * earlier result keeps the old map and does not see it change.
     */
    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap()
        addAttribute("showFrom", attributes.startDate)
        addAttribute("title", attributes.endDate)
        addAttribute("language", attributes.startTime)
        addAttribute("screen", attributes.endTime)
        return eventMap
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        // The cast makes no copy; it returns the very map that getAttributes has just built.
        return getAttributes() as HashMap<String, Any>?
    }
}
