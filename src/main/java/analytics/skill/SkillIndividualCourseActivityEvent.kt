/*
 * Packages a click on an individual skill course as an analytics event sent only to Firebase and
 * WebEngage. The constructor snapshots four fields into a Bundle. getAttributes builds a map on
 * each call with eleven keys, adding the product type and the target, target group and super group
 * names and ids.
 */
package analytics.skill

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent
import skillcourse.AttributeClickEvent

class SkillIndividualCourseActivityEvent(skillIndividualCourseActivityEventAttributes: AttributeClickEvent):
    AnalyticsEvent(){

    private var eventAttributes = AttributeClickEvent()
    private var bundle : Bundle

    override fun getEventName(): String {
        return "skill_individual_course_activity"
    }

    init {
        eventAttributes = skillIndividualCourseActivityEventAttributes
        val bundle = Bundle()
        bundle.putString("productId", eventAttributes.productId)
        bundle.putString("productName", eventAttributes.productName)
        bundle.putString("screen", eventAttributes.screen)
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
        // Each call starts from a new map, so keys from an earlier call never carry over.
        map = HashMap()
        addAttribute("productId", eventAttributes.productId)
        addAttribute("productName", eventAttributes.productName)
        addAttribute("productType", eventAttributes.productType)
        addAttribute("screen", eventAttributes.screen)
        addAttribute("target", eventAttributes.target)
        addAttribute("targetId", eventAttributes.targetId)
        addAttribute("targetGroup", eventAttributes.targetGroup)
        addAttribute("superGroup", eventAttributes.superGroup)
        addAttribute("targetGroupId", eventAttributes.targetGroupId)
        addAttribute("superGroupId", eventAttributes.superGroupId)
        // As in the other skill events, the category goes under "module" in this map but under
        // "category" in the bundle.
        addAttribute("module", eventAttributes.category)
        return map
    }

    /**
     * Any other service, including a null name, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE, Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }
}
