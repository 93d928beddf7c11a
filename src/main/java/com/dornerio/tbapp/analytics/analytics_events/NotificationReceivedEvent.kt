/*
 * Turns a RetryState into a notification-received event tracked only for ServicesName.FIREBASE;
 * the init block copies its retryCount and message into a two-entry Bundle that getBundle returns.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.RetryState

class NotificationReceivedEvent(notificationReceivedEventAttributes: RetryState) :
        AnalyticsEvent() {

    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    override fun getEventName(): String {
        return "notification_received"
    }

    init {
        var attributes = RetryState()

        attributes = notificationReceivedEventAttributes
        val bundle = Bundle()
        bundle.putInt("viewCount", attributes.retryCount)
        bundle.putString("screen", attributes.message)
        // The Bundle is built in a local and assigned once at the end, so the non-null field is
        // set before any getter can run.
        this.bundle = bundle
    }
}
