/*
 * Reports an API block to Firebase only, carrying a single "medium" string in its bundle under the
 * fixed event name "api_blocked".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics

class ApiBlockedEvent(val medium: String) : AnalyticsEvent() {

    private val eventName = "api_blocked"
    private var bundle: Bundle = Bundle()

    init {
        bundle.putString("medium", medium)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * A null service or any service other than FIREBASE falls to else and returns false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}
