/*
 * Builds a Firebase-only event named flexible_app_updated whose bundle is filled once, at
 * construction, from a ContactState object. The screen value is not copied from the state;
 * MasterclassAnalyticsConfig.mapScreenName produces it from the event name and the state's name
 * field.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.ContactState
import com.dornerio.tbapp.analytics.Analytics
import app.course.MasterclassAnalyticsConfig

class FlexibleAppUpdatedEvent(flexibleAppUpdatedAttributes: ContactState): AnalyticsEvent() {

    var attributes = ContactState()
        private set
    private val eventName: String = "flexible_app_updated"
    private val bundle = Bundle()

    init {
        attributes = flexibleAppUpdatedAttributes
        // The bundle is filled in init, so getBundle hands out the same instance every time,
        // holding the values captured when the event was built.
        bundle.apply {
            putString("olderVersion", attributes.email)
            putString("newVersion", attributes.phone)
            putString("category", attributes.city)
            putString("screen", MasterclassAnalyticsConfig.mapScreenName(eventName, attributes.name))
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        when(servicesName) {
            Analytics.ServicesName.FIREBASE -> return true
            else -> {}
        }
        return false
    }

    companion object
}
