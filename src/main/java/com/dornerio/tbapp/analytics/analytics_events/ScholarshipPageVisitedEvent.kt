/*
 * Builds a Firebase-only event named scholarship_page_visited whose eight string values are copied
 * into a Bundle once, in init, from the attributes passed to the constructor. getBundle then
 * returns that same Bundle instance on every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.ScholarshipPageVisitedAttributes
import com.dornerio.tbapp.analytics.Analytics

class ScholarshipPageVisitedEvent(scholarshipPageVisitedEventAttributes: ScholarshipPageVisitedAttributes) :
    AnalyticsEvent() {

    private val bundle = Bundle()

    init {
        // Every value below is read through the constructor parameter by its full name, not from
        // the apply receiver.
        ScholarshipPageVisitedAttributes().apply {
            bundle.apply {
                putString("entityId", scholarshipPageVisitedEventAttributes.entityId)
                putString("screen", scholarshipPageVisitedEventAttributes.screen)
                putString("entityName", scholarshipPageVisitedEventAttributes.entityName)
                putString("target", scholarshipPageVisitedEventAttributes.target)
                putString("category", scholarshipPageVisitedEventAttributes.category)
                putString("testID", scholarshipPageVisitedEventAttributes.testId)
                putString("productType", scholarshipPageVisitedEventAttributes.productType)
                putString("productID", scholarshipPageVisitedEventAttributes.productId)
            }
        }

    }
    override fun getBundle() = bundle

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        // Any service other than FIREBASE, null included, returns false.
        return if (servicesName == Analytics.ServicesName.FIREBASE) true
        else false
    }

    override fun getEventName(): String {
        return "scholarship_page_visited"
    }

    companion object
}
