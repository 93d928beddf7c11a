/*
 * Describes a course PDF download for Firebase alone. The constructor copies eight string fields
 * from the passed attributes into a bundle once, and getBundle and getEventName then return that
 * stored bundle and the fixed name "course_pdf_downloaded".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes

class CoursePdfDownloadedEvent(coursePdfDownloadedEventAttributes: CoursePdfDownloadedEventAttributes) : AnalyticsEvent() {
    private var attributes = CoursePdfDownloadedEventAttributes()
    private var bundle = Bundle()
    private val eventName = "course_pdf_downloaded"

    /**
     * Keys are written exactly as given, with "productID" and "entityID" in that casing; the
     * attributes field keeps its default instance, since only the bundle is filled here.
     */
    init {
        bundle.apply {
            putString("productID", coursePdfDownloadedEventAttributes.productId)
            putString("productName", coursePdfDownloadedEventAttributes.productName)
            putString("screen", coursePdfDownloadedEventAttributes.screen)
            putString("clickText", coursePdfDownloadedEventAttributes.clickText)
            putString("target", coursePdfDownloadedEventAttributes.target)
            putString("entityName", coursePdfDownloadedEventAttributes.entityName)
            putString("entityID", coursePdfDownloadedEventAttributes.entityId)
            putString("type", coursePdfDownloadedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Null and every service other than FIREBASE return false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}
