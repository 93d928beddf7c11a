/*
 * Wraps a skill-explore click in an analytics event. The constructor copies clickText and category
 * into a Bundle once, while getAttributes rebuilds a map from the same fields on every call.
 * isTrackedBy limits the event to Firebase and WebEngage.
 */
package analytics.skill

import android.os.Bundle
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent

class SkillExploreActivityEvent(eventAttributes: SkillExploreActivityEventAttributes):
    AnalyticsEvent(){

    private var eventAttributes = SkillExploreActivityEventAttributes()
    private var bundle : Bundle

    override fun getEventName(): String {
        return "skill_explore_activity"
    }

    init {
        this.eventAttributes = eventAttributes
        val bundle = Bundle()
        bundle.putString("clickText", eventAttributes.clickText)
        bundle.putString("category", eventAttributes.category)
        this.bundle = bundle
    }

    companion object {
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return attributes as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        addAttribute("clickText", eventAttributes.clickText)
        // The category is sent under the key "module" here but under "category" in the bundle, so
        // the two outputs name the same value differently.
        addAttribute("module", eventAttributes.category)
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE, Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }
}
