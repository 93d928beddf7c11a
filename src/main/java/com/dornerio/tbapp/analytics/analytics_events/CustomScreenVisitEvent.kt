/*
 * Builds a "custom_pageview" event tracked only by FIREBASE, copying the key and value of a
 * KeyValue into the category and pageURL entries of its Bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.KeyValue

class CustomScreenVisitEvent(
    customScreenVisitEventAttributes: KeyValue
) : AnalyticsEvent(){

    override fun getEventName(): String = "custom_pageview"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    /**
     * Runs after the bundle initializer above because it comes later in the class body, so the
     * Bundle built here replaces the empty one getBundle would otherwise return.
     */
    init {
        val attributes = KeyValue()

        this.bundle = Bundle().apply {
            putString("category", customScreenVisitEventAttributes.key)
            putString("pageURL", customScreenVisitEventAttributes.value)
        }
    }

    companion object
}
