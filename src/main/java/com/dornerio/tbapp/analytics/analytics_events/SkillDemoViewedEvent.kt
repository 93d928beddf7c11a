/*
 * Reports that a skill demo was viewed, to Branch only. The constructor stores the given
 * attributes, and getAttributes turns eight of their fields into a fresh HashMap on every call; no
 * Bundle is built.
 */
package com.dornerio.tbapp.analytics.analytics_events

import com.dornerio.tbapp.analytics.Analytics.ServicesName
import eventattributes.SkillDemoViewedEventAttributes

class SkillDemoViewedEvent(
    skillDemoViewedEventAttributes: SkillDemoViewedEventAttributes

) : AnalyticsEvent() {

    private var attributes = SkillDemoViewedEventAttributes()
    private val eventName = "skill_demo_viewed"

    init {
        attributes = skillDemoViewedEventAttributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        // This key is spelled entityId with a lowercase d, while productID keeps capitals; readers
        // must match each spelling exactly.
        this.addAttribute("entityId", attributes.entityId)
        this.addAttribute("entityName", attributes.entityName)
        this.addAttribute("productID", attributes.productId)
        this.addAttribute("productName", attributes.productName)
        this.addAttribute("screen", attributes.screen)
        this.addAttribute("type", attributes.type)
        this.addAttribute("clickText", attributes.clickText)
        this.addAttribute("target", attributes.target)
        return map
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when (name) {
            ServicesName.BRANCH -> true
            else -> false
        }
    }

}
