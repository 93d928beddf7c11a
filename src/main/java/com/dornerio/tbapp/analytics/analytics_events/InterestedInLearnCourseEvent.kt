package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.LiveLearnCourse
import com.dornerio.tbapp.analytics.Analytics

/**
 * Reports interest in a live course. Branch gets it unless ctaLabel is "Railways Exams".
 */
class InterestedInLearnCourseEvent(interestedInLearnCourseEventAttributes: LiveLearnCourse) :
    AnalyticsEvent() {

    private var attributes = LiveLearnCourse()

    init {
        this.attributes = interestedInLearnCourseEventAttributes
    }

    override fun getBaseBundle(): Bundle {
        return super.getBaseBundle()
    }

    /**
     * A new Bundle is built on each call from the current attributes. It holds only six of the
     * keys sent in getAttributes.
     */
    override fun getBundle(): Bundle {
        return Bundle().apply {
            putString("productID", attributes.courseName)
            putString("target", attributes.description)
            putString("screen", attributes.scheduleText)
            putString("clickText",  attributes.joinUrl)
            putString("productType",  attributes.batchName)
            putString("productName",  attributes.instructorName)
        }
    }

    override fun getEventName(): String {
        return "interested_in_learn_course"
    }

    override fun getWebEngageAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    /**
     * Mixpanel and WebEngage share this map. Several keys take fields of other meanings, e.g.
     * "isFree" from live and "isLoggedIn" from enrolled.
     */
    override fun getAttributes(): HashMap<*, *> {

        eventMap = HashMap<String, Any>()

        addAttribute("productName", attributes.instructorName)
        addAttribute("productID", attributes.courseName)
        addAttribute("productValue", attributes.batchId)
        addAttribute("productType", attributes.batchName)
        addAttribute("productCost", attributes.maxSeats)
        addAttribute("isFree", attributes.live)
        addAttribute("liveLearnCourseStartDate", attributes.liveLearnCourseStartDate)
        addAttribute("liveLearnCourseEndDate", attributes.liveLearnCourseEndDate)
        addAttribute("screen", attributes.scheduleText)
        addAttribute("productDuration", attributes.durationMinutes)
        addAttribute("clickText", attributes.joinUrl)
        addAttribute("module", attributes.recordingUrl)
        addAttribute("isLoggedIn", attributes.enrolled)
        addAttribute("target", attributes.description)
        addAttribute("targetID", attributes.thumbnailUrl)
        addAttribute("targetGroup", attributes.bannerUrl)
        addAttribute("targetGroupID", attributes.shareUrl)
        addAttribute("superGroup", attributes.ctaLabel)
        addAttribute("superGroupID", attributes.ctaUrl)

        return eventMap
    }

    /**
     * The first list is the second one without BRANCH. Any other service, or null, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        //Do not send to Branch
        if(attributes.ctaLabel=="Railways Exams"){


            return (name == Analytics.ServicesName.WEB_ENGAGE ||
                    name == Analytics.ServicesName.MIX_PANEL ||
                    name == Analytics.ServicesName.FB ||
                    name == Analytics.ServicesName.FIREBASE)
        }
        return (name == Analytics.ServicesName.WEB_ENGAGE ||
                name == Analytics.ServicesName.MIX_PANEL ||
                name == Analytics.ServicesName.FB ||
                name == Analytics.ServicesName.FIREBASE ||
                name == Analytics.ServicesName.BRANCH)

    }

    companion object
}
