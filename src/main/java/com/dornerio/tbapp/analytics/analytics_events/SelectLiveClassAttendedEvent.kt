/*
 * Builds the Firebase-only live-class-attended event, whose name a caller may override. Seven
 * string attributes are copied into a Bundle at construction, and getBundle returns it.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassAttendedEventAttributes

class SelectLiveClassAttendedEvent(
        selectLiveClassAttendedEventAttributes: SelectLiveClassAttendedEventAttributes,
        private val customEventName: String?
) : AnalyticsEvent() {


    /**
     * With null the name is "select_live_class_attended"; any non-null value is reported exactly
     * as given.
     */
    override fun getEventName(): String =
        customEventName ?: "select_live_class_attended"

    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        bundle.putString("productID", selectLiveClassAttendedEventAttributes.productID)
        bundle.putString("entityID", selectLiveClassAttendedEventAttributes.entityID)
        bundle.putString("screen", selectLiveClassAttendedEventAttributes.screen)
        bundle.putString("clickText", selectLiveClassAttendedEventAttributes.clickText)
        bundle.putString("target", selectLiveClassAttendedEventAttributes.target)
        bundle.putString("productName", selectLiveClassAttendedEventAttributes.productName)
        bundle.putString("type", selectLiveClassAttendedEventAttributes.type)
    }

    override fun isTrackedBy(
            name: Analytics.ServicesName?
    ): Boolean {
        // Tracking doesn't depend on customEventName: only FIREBASE returns true, and every other
        // service or a null name gets false.
        return name == Analytics.ServicesName.FIREBASE
    }
}
