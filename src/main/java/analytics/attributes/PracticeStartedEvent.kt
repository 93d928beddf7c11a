/*
 * Defines the analytics event named practice_started from a PracticeAttributes object given at
 * construction. It reads the same six values as the resumed event, into a fresh Bundle in
 * getBundle and into the inherited eventMap in getAttributes. getEventAttributes and
 * getEventProperties both return that map. It differs from the resumed event only in its name and
 * in also being tracked by BRANCH.
 */
package analytics.attributes

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent

class PracticeStartedEvent(private val attributes: PracticeAttributes) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "practice_started"
    }

    override fun getExtraBundle(): Bundle {
        return super.getExtraBundle()
    }

    override fun getBundle(): Bundle {
        return Bundle().apply {
            putString("entityID", attributes.getEntityId())
            putString("type", attributes.getType())
            putString("screen", attributes.getScreen())
            putString("entityName", attributes.getEntityName())
            putString("clickText", attributes.getClickText())
            putString("target", attributes.getTarget())
        }
    }

    /**
     * True for five services, BRANCH among them; any other name, and null, fall to false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.WEB_ENGAGE,
            Analytics.ServicesName.BRANCH,
            Analytics.ServicesName.MIX_PANEL,
            Analytics.ServicesName.FIREBASE,
            Analytics.ServicesName.FB -> true
            else -> false
        }
    }

    override fun getAttributes(): HashMap<*, *> {
        // Starts from a new map on each call, so entries from earlier calls are not carried over
        // into this result.
        eventMap = HashMap()
        addAttribute("entityID", attributes.getEntityId())
        addAttribute("type", attributes.getType())
        addAttribute("screen", attributes.getScreen())
        addAttribute("entityName", attributes.getEntityName())
        addAttribute("clickText", attributes.getClickText())
        addAttribute("target", attributes.getTarget())
        return eventMap
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEventAttributes(): HashMap<String?, Any?> {
        // Unchecked cast of the map from getAttributes, whose keys are the String literals added
        // there; the same map is returned by getEventProperties.
        return getAttributes() as HashMap<String?, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEventProperties(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }
}
