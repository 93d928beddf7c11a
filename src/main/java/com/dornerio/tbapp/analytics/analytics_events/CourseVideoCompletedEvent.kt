/*
 * Records a course video completion for Firebase only. The constructor copies eight string fields
 * of the attributes object into one Bundle under fixed keys, and getBundle returns that same
 * Bundle on every call, so a caller that changes it changes the event's stored data.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes

class CourseVideoCompletedEvent(
        courseVideoCompletedEventAttributes: CourseVideoCompletedEventAttributes
) : AnalyticsEvent() {
    private val eventBundle: Bundle = Bundle()

    override fun getEventName(): String {
            return EVENT_NAME
        }

    override fun getBundle(): Bundle {
            return eventBundle
        }

    /**
     * True only for FIREBASE; any other service, or null, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }
    /**
     * Must stay below the eventBundle declaration, because property initializers and init blocks
     * run in source order and the Bundle would still be null here otherwise.
     */
    init {
        eventBundle.putString(ENTITY_ID, courseVideoCompletedEventAttributes.entityID)
        eventBundle.putString(PRODUCT_ID, courseVideoCompletedEventAttributes.productId)
        eventBundle.putString(SCREEN, courseVideoCompletedEventAttributes.screen)
        eventBundle.putString(CLICK_TEXT, courseVideoCompletedEventAttributes.clickText)
        eventBundle.putString(PRODUCT_NAME, courseVideoCompletedEventAttributes.productName)
        eventBundle.putString(TARGET, courseVideoCompletedEventAttributes.target)
        eventBundle.putString(ENTITY_NAME, courseVideoCompletedEventAttributes.entityName)
        eventBundle.putString(TYPE, courseVideoCompletedEventAttributes.type)
    }
    companion object {
        const val EVENT_NAME = "course_video_completed"
        const val ENTITY_ID = "entityID"
        const val PRODUCT_ID = "productID"
        const val SCREEN = "screen"
        const val CLICK_TEXT = "clickText"
        const val PRODUCT_NAME = "productName"
        const val TARGET = "target"
        const val ENTITY_NAME = "entityName"
        const val TYPE = "type"
    }
}
