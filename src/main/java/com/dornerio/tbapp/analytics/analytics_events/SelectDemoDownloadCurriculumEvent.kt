/*
 * Sends a demo curriculum download click to Firebase only as
 * "select_demo_download_curriculum_click". init stores the constructor attributes, then reads them
 * back through getCurriculumAttributes to fill a six-key Bundle. That Bundle replaces the empty
 * default params.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes

class SelectDemoDownloadCurriculumEvent(courseTestStartedAttributes: SelectDemoDownloadCurriculumEventAttributes) : AnalyticsEvent() {
    private var attributes: SelectDemoDownloadCurriculumEventAttributes = SelectDemoDownloadCurriculumEventAttributes()
    private var params: Bundle = Bundle()

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return Companion.eventName
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    /**
     * Public accessor, so callers can read the stored attributes after construction.
     */
    fun getCurriculumAttributes(): SelectDemoDownloadCurriculumEventAttributes {
        return attributes
    }

    companion object {
        private val eventName = "select_demo_download_curriculum_click"
    }

    init {
        // This assignment must come before the putString calls, because getCurriculumAttributes
        // returns this field. Without it, the Bundle would be filled from the empty default
        // attributes.
        attributes = courseTestStartedAttributes
        val bundle = Bundle()
        bundle.putString("productID", getCurriculumAttributes().productID)
        bundle.putString("target", getCurriculumAttributes().target)
        bundle.putString("productType", getCurriculumAttributes().productType)
        bundle.putString("screen", getCurriculumAttributes().screen)
        bundle.putString("clickText", getCurriculumAttributes().clickText)
        bundle.putString("productName", getCurriculumAttributes().productName)
        params = bundle
    }
}
