/*
 * Firebase-only practice reattempt event whose name the caller may override. Init copies eight
 * string fields from the attributes object into the Bundle under keys of the same name, and the
 * attributes object itself is not kept. getBundle always returns that one bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes

class GalveVanPracticeReattemptedEvent(
    galveVanPracticeReattemptedEventAttributes: GalveVanPracticeReattemptedEventAttributes,
    private val eventName: String?
) :
    AnalyticsEvent() {
    private var bundle = Bundle()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // A null name falls back to "study_practice_reattempted"; any non-null value is used as
        // given.
        return eventName ?: "study_practice_reattempted"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    init {
        bundle.putString("label", galveVanPracticeReattemptedEventAttributes.label)
        bundle.putString("entityID", galveVanPracticeReattemptedEventAttributes.entityID)
        bundle.putString("screen", galveVanPracticeReattemptedEventAttributes.screen)
        bundle.putString("clickText", galveVanPracticeReattemptedEventAttributes.clickText)
        bundle.putString("target", galveVanPracticeReattemptedEventAttributes.target)
        bundle.putString("entityName", galveVanPracticeReattemptedEventAttributes.entityName)
        bundle.putString("type", galveVanPracticeReattemptedEventAttributes.type)
        bundle.putString("category", galveVanPracticeReattemptedEventAttributes.category)
    }
}
