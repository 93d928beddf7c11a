/*
 * Packages a submitted course test as an analytics event. The constructor copies eight string
 * attributes into a Bundle once, and getBundle hands that same Bundle to every caller. isTrackedBy
 * is true only for ServicesName.FIREBASE, so every other service, and a null name, skips this
 * event.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.CourseTestSubmittedAttributes

class CourseTestSubmittedEvent(courseTestSubmittedAttributes: CourseTestSubmittedAttributes) :
    AnalyticsEvent() {

    /**
     * Readable from outside but replaceable only inside the class; the init block overwrites the
     * default instance with the constructor argument.
     */
    var attributes: CourseTestSubmittedAttributes = CourseTestSubmittedAttributes()
        private set
    private var bundle: Bundle = Bundle()
    private val eventName: String

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    init {
        eventName = "course_test_submitted"
        attributes = courseTestSubmittedAttributes
        bundle = Bundle()
        // Each key is written with putString, so if an attribute value is null the Bundle keeps a
        // null entry under that key rather than leaving the key out.
        bundle.putString("entityID", attributes.entityID)
        bundle.putString("productID", attributes.productID)
        bundle.putString("type", attributes.type)
        bundle.putString("screen", attributes.screen)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("productName", attributes.productName)
        bundle.putString("target", attributes.target)
        bundle.putString("entityName", attributes.entityName)
    }
}
