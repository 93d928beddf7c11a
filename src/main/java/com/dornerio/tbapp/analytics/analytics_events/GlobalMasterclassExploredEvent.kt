/*
 * Firebase-only "global_masterclass_explored" event. Init copies the holder's tag and value into
 * the Bundle once, and getBundle always returns that bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.LabelValueHolder

class GlobalMasterclassExploredEvent(private val attributes: LabelValueHolder) : AnalyticsEvent() {
    private var bundle = Bundle()

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "global_masterclass_explored"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    init {
        // tag is reported under "category" and value under "clickText".
        bundle.putString(
            "category",
            attributes.tag
        )
        bundle.putString(
            "clickText",
            attributes.value
        )
    }
}
