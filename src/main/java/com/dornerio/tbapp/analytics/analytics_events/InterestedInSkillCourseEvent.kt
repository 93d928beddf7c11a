/*
 * Reports interest in a skill course to Branch only. The constructor keeps the given attributes
 * and copies ten of their fields into a Bundle. getAttributes builds a fresh HashMap with the same
 * ten keys from those stored attributes on each call, and getBundleForFB defers to the base class.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import eventattributes.InterestedInSkillCourseEventAttributes

class InterestedInSkillCourseEvent(
    interestedInSkillCourseEventAttributes: InterestedInSkillCourseEventAttributes,

) : AnalyticsEvent() {

    private var attributes = InterestedInSkillCourseEventAttributes()
    private var bundle = Bundle()
    private val eventName = "interested_in_skill_course"
    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Reassigning the inherited map first means each call returns only the keys added below, under
     * the same names used for the Bundle.
     */
    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        this.addAttribute("productID", this.attributes.productID)
        this.addAttribute("productName", this.attributes.productName)
        this.addAttribute("target", this.attributes.target)
        this.addAttribute("superGroupID", this.attributes.superGroupID)
        this.addAttribute("screen", this.attributes.screen)
        this.addAttribute("category", this.attributes.category)
        this.addAttribute("productType", this.attributes.productType)
        this.addAttribute("isCostAvailable", this.attributes.isCostAvailable)
        this.addAttribute("value", this.attributes.value)
        this.addAttribute("clickText", this.attributes.clickText)
        return map
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.BRANCH
    }
    /**
     * The attributes property must be assigned before the Bundle is built, because the puts below
     * read the property rather than the parameter. The local val map shadows the inherited map
     * field, so this block leaves that field untouched.
     */
    init {
        attributes = interestedInSkillCourseEventAttributes
        val map = Bundle()
        map.apply {
            this.putString("productID",attributes.productID)
            this.putString("productName",attributes.productName)
            this.putString("target",attributes.target)
            this.putString("superGroupID",attributes.superGroupID)
            this.putString("screen",attributes.screen)
            this.putString("category",attributes.category)
            this.putString("productType",attributes.productType)
            this.putString("isCostAvailable",attributes.isCostAvailable)
            // value is stored as an Int, so readers of the Bundle must use getInt for this key,
            // while the other nine keys hold strings.
            this.putInt("value",attributes.value)
            this.putString("clickText",attributes.clickText)
        }
        bundle = map
    }
}
