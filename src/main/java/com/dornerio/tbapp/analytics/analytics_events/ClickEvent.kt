/*
 * Describes a "Click" analytics event whose Bundle holds the four constructor strings under keys
 * of the same names, filled once when the object is created.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics

class ClickEvent(
    screenCategory: String?,
    specificScreen: String?,
    action: String?,
    label: String?
) : AnalyticsEvent(){

    override fun getEventName(): String = "Click"

    private val bundle: Bundle = Bundle().apply {
        putString("screenCategory",screenCategory)
        putString("specificScreen",specificScreen)
        putString("action",action)
        putString("label",label)
    }

    override fun getBundle(): Bundle = bundle

    /**
     * Answers false for every service name, null included.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return false
    }
}
