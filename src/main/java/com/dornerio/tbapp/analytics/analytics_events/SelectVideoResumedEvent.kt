/*
 * Firebase-only "select_video_resumed" event. Init copies eight string fields from
 * SelectVideoResumedEventAttributes into the Bundle once, and getBundle always returns that
 * bundle. Later changes to the attributes object are not reflected.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes

class SelectVideoResumedEvent(selectVideoResumedEventAttributes: SelectVideoResumedEventAttributes) :
    AnalyticsEvent() {

    private var attributes: SelectVideoResumedEventAttributes = SelectVideoResumedEventAttributes()
    private var bundle = Bundle()

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "select_video_resumed"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    init {
        attributes = selectVideoResumedEventAttributes
        // productId goes under "productID"; the other seven keys match their field names.
        bundle.putString("entityID", attributes?.entityID)
        bundle.putString("productID", attributes.productId)
        bundle.putString("screen", attributes.screen)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("productName", attributes.productName)
        bundle.putString("target", attributes.target)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("type", attributes.type)
    }
}
