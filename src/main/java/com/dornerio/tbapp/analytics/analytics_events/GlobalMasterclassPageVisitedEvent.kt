/*
 * Firebase-only "global_masterclass_page_visited" event that puts the holder's label into the
 * Bundle under "category" once, in init. The constructor's holder stays readable through
 * pageVisitedAttributes.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.LabelHolder

class GlobalMasterclassPageVisitedEvent(private val attributes: LabelHolder) :
    AnalyticsEvent() {
    private var bundle = Bundle()

    /**
     * Returns the same holder passed to the constructor, not a copy.
     */
    val pageVisitedAttributes: LabelHolder
        get() = attributes

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "global_masterclass_page_visited"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    init {
        bundle.putString(
            "category",
            attributes.label
        )
    }
}
