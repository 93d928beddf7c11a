/*
 * Defines the analytics event named practice_resumed, built from a PracticeAttributes object
 * passed in at construction. The same six values are read from it twice: once into a fresh Bundle
 * by getBundle, and once into the inherited eventMap by getAttributes. Both outputs therefore
 * carry the same keys. getEventAttributes and getEventProperties both return getAttributes, so
 * each call rebuilds the map, and isTrackedBy lists the services that receive the event.
 */
package analytics.attributes

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent

class PracticeResumedEvent(private val attributes: PracticeAttributes) : AnalyticsEvent() {

    override fun getEventName(): String {
        return "practice_resumed"
    }

    override fun getExtraBundle(): Bundle {
        return super.getExtraBundle()
    }

    override fun getBundle(): Bundle {
        return Bundle().apply {
            // These keys must match the ones in getAttributes so both outputs agree.
            putString("entityID", attributes.getEntityId())
            putString("type", attributes.getType())
            putString("screen", attributes.getScreen())
            putString("entityName", attributes.getEntityName())
            putString("clickText", attributes.getClickText())
            putString("target", attributes.getTarget())
        }
    }

    /**
     * True only for WEB_ENGAGE, MIX_PANEL, FIREBASE and FB; any other service, and null, reach the
     * else branch and return false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.WEB_ENGAGE,
            Analytics.ServicesName.MIX_PANEL,
            Analytics.ServicesName.FIREBASE,
            Analytics.ServicesName.FB -> true
            else -> false
        }
    }

    override fun getAttributes(): HashMap<*, *> {
        // Starts from a new map on each call, so entries from an earlier call are not carried into
        // the result.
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
        return getAttributes() as HashMap<String?, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEventProperties(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }
}
