/*
 * Builds a Firebase-only notification_viewed event whose Bundle is filled straight from the
 * constructor argument in a property initializer, copying six address-state fields into six keys;
 * nothing else is kept from the argument once the Bundle exists.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.AddressFormState
import com.dornerio.tbapp.analytics.Analytics

class NotificationViewedEvent (
    notificationViewedEventAttributes: AddressFormState
    ) : AnalyticsEvent() {

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    /**
     * Can use the constructor parameter directly because it is an initializer; the Bundle is built
     * once per instance, and getBundle keeps returning it.
     */
    private val eventBundle = Bundle().apply {
        putString(ENTITY_ID, notificationViewedEventAttributes.addressLine1)
        putString(SCREEN, notificationViewedEventAttributes.city)
        putString(ENTITY_NAME, notificationViewedEventAttributes.addressLine2)
        putString(TARGET, notificationViewedEventAttributes.state)
        putString(CATEGORY, notificationViewedEventAttributes.postalCode)
        putString(TYPE, notificationViewedEventAttributes.country)
    }

    override fun getEventName(): String = EVENT_NAME

    companion object {
        const val EVENT_NAME = "notification_viewed"
        const val ENTITY_ID = "entityId"
        const val ENTITY_NAME = "entityName"
        const val SCREEN = "screen"
        const val TARGET = "target"
        const val CATEGORY = "category"
        const val TYPE = "type"
    }
}
