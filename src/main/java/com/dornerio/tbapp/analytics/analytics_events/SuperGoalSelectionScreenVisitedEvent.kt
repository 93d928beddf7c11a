/*
 * Describes a goal selection screen visit, sent to WebEngage and Branch, with only two attributes
 * from a ToggleState: isPaid from enabled and screen from screenName. getEventAttributes builds
 * the map, and getMixPanelAttributes returns it cast to nullable key and value types.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.ToggleState
import com.dornerio.tbapp.analytics.Analytics

class SuperGoalSelectionScreenVisitedEvent(superGoalSelectionScreenVisitedEventAttributes: ToggleState) :
    AnalyticsEvent() {
    private var attributes = ToggleState()
    private val bundle = Bundle()
    private val eventName = "zaltetia_goal_selection_screen_visited"

    init {
        attributes = superGoalSelectionScreenVisitedEventAttributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getEventAttributes(): HashMap<*, *>? {
        // Each call starts a new map, so repeated calls return separate instances.
        map = HashMap()
        putAttribute("isPaid", this.attributes.enabled)
        putAttribute("screen", this.attributes.screenName)
        return map
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        val map = getEventAttributes()
        return map as HashMap<String?, Any?>
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.WEB_ENGAGE -> true
            Analytics.ServicesName.BRANCH -> true
            else -> false
        }
    }

    companion object
}
