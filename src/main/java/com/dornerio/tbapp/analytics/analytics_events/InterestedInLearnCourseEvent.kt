/*
 * Reports interest in a learn course using a LiveLearnCourse whose fields carry values under other
 * names. The primary constructor stores the object it is given. The secondary constructor builds
 * that object from course, price, date and target arguments and hands it to the primary. getBundle
 * builds a new six-key Bundle on each call, and getAttributes fills the inherited map with
 * nineteen keys, which WebEngage and Mixpanel both receive. isTrackedBy chooses the services based
 * on the object's ctaLabel.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.LiveLearnCourse
import com.dornerio.tbapp.analytics.Analytics
import java.util.Date

class InterestedInLearnCourseEvent(interestedInLearnCourseEventAttributes: LiveLearnCourse) :
    AnalyticsEvent() {

    private var attributes = LiveLearnCourse()

    init {
        this.attributes = interestedInLearnCourseEventAttributes
    }

    /**
     * This override only delegates to the base, so the base bundle is the same for this event.
     */
    override fun getBaseBundle(): Bundle {
        return super.getBaseBundle()
    }

    override fun getBundle(): Bundle {
        // A new Bundle is made on every call from the stored course as it is at that moment. It
        // holds six of the map's keys, all as strings; for example, productID comes from
        // courseName and productName comes from instructorName.
        return Bundle().apply {
            putString("productID", attributes.getCourseName())
            putString("target", attributes.getDescription())
            putString("screen", attributes.getScheduleText())
            putString("clickText",  attributes.getJoinUrl())
            putString("productType",  attributes.getBatchName())
            putString("productName",  attributes.getInstructorName())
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

    override fun getAttributes(): HashMap<*, *> {

        // Starts from an empty map on each call so that no keys from an earlier call remain.
        eventMap = HashMap<String, Any>()

        addAttribute("productName", attributes.getInstructorName())
        addAttribute("productID", attributes.getCourseName())
        // When the object was built by the secondary constructor, productValue is the price stored
        // as batchId, productCost is the old price stored as maxSeats, isFree is the flag stored
        // as live, and productDuration is the day count stored as durationMinutes.
        addAttribute("productValue", attributes.getBatchId())
        addAttribute("productType", attributes.getBatchName())
        addAttribute("productCost", attributes.getMaxSeats())
        addAttribute("isFree", attributes.getLive())
        addAttribute("liveLearnCourseStartDate", attributes.getLiveLearnCourseStartDate())
        addAttribute("liveLearnCourseEndDate", attributes.getLiveLearnCourseEndDate())
        addAttribute("screen", attributes.getScheduleText())
        addAttribute("productDuration", attributes.getDurationMinutes())
        addAttribute("clickText", attributes.getJoinUrl())
        addAttribute("module", attributes.getRecordingUrl())
        addAttribute("isLoggedIn", attributes.getEnrolled())
        addAttribute("target", attributes.getDescription())
        addAttribute("targetID", attributes.getThumbnailUrl())
        addAttribute("targetGroup", attributes.getBannerUrl())
        addAttribute("targetGroupID", attributes.getShareUrl())
        addAttribute("superGroup", attributes.getCtaLabel())
        addAttribute("superGroupID", attributes.getCtaUrl())

        return eventMap
    }

    /**
     * WebEngage, Mixpanel, the FB service and Firebase receive the event in every case. Branch is
     * added only when ctaLabel is not exactly Railways Exams. The secondary constructor stores
     * superGroup as ctaLabel, so passing superGroup Railways Exams keeps the event away from
     * Branch.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        //Do not send to Branch
        if(attributes.getCtaLabel()=="Railways Exams"){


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

    /**
     * The course page's form: the course, its price, dates, targets and the click, put in the keys
     * getAttributes sends (productName, productID, productValue, productCost, isFree, screen,
     * productDuration, clickText, module, isLoggedIn, target and group ids and titles).
     */
    constructor(
        courseTitle: String,
        courseId: String,
        source: String,
        screenName: String,
        isFree: Boolean,
        isLive: Boolean,
        isFreeCourse: Boolean,
        isLoggedIn: Boolean,
        oldPrice: Int,
        price: Int,
        courseDuration: Int,
        courseDurationDays: Int,
        lastEnrollDate: Date,
        startDate: Date,
        endDate: Date,
        target: String,
        targetID: String,
        targetGroup: String,
        targetGroupID: String,
        superGroup: String,
        superGroupID: String,
        click: InterestedInLearnCourseAttributes
    ) : this(LiveLearnCourse().apply {
        // Each argument is stored in a field with a different name, and getAttributes and
        // getBundle read it back under the analytics key. For example, courseTitle goes into
        // instructorName and comes out as productName, and courseId goes into courseName and comes
        // out as productID.
        instructorName = courseTitle
        courseName = courseId
        batchId = price
        // This is a fixed value, so productType is LearnCourse for every event built through this
        // constructor.
        batchName = "LearnCourse"
        maxSeats = oldPrice
        live = isFree
        liveLearnCourseStartDate = startDate
        liveLearnCourseEndDate = endDate
        scheduleText = screenName
        durationMinutes = courseDurationDays
        // A null buttonText becomes an empty string, so on this path clickText is a string and
        // never null.
        joinUrl = click.buttonText ?: ""
        recordingUrl = source
        enrolled = isLoggedIn
        description = target
        thumbnailUrl = targetID
        bannerUrl = targetGroup
        shareUrl = targetGroupID
        ctaLabel = superGroup
        ctaUrl = superGroupID
    })

    companion object
}
