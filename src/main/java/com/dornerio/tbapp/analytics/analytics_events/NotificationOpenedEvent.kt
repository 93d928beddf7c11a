/*
 * Turns a ReportHeader into the Firebase-only "notification_opened" event. Six of its string
 * fields are copied under generic keys into a Bundle that is built at construction and returned
 * unchanged by getBundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ReportHeader

class NotificationOpenedEvent(
        notificationOpenedEventAttributes: ReportHeader
) : AnalyticsEvent() {

    override fun getEventName(): String = "notification_opened"

    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        // The key is "entityId" with a lowercase d, unlike "entityID" in the other events here,
        // and anything reading this event must match it exactly.
        bundle.putString("entityId", notificationOpenedEventAttributes.reportId)
        bundle.putString("screen", notificationOpenedEventAttributes.startDate)
        bundle.putString("entityName", notificationOpenedEventAttributes.reportTitle)
        bundle.putString("target", notificationOpenedEventAttributes.endDate)
        bundle.putString("category", notificationOpenedEventAttributes.author)
        bundle.putString("type", notificationOpenedEventAttributes.footerText)
    }

     override fun isTrackedBy(
        name: Analytics.ServicesName?
    ): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }
}
