/*
 * Sends a Firebase-only "video_downloaded" event from a VideoDownloadedEventAttributes object.
 * init copies seven of its fields into a Bundle once, and getBundle returns that same Bundle on
 * every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes

class VideoDownloadedEvent(videoDownloadedEventAttributes: VideoDownloadedEventAttributes) :
    AnalyticsEvent() {
    private  var eventParams: Bundle
    private val eventName: String

    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.FIREBASE
    }

    /**
     * This property is public and reassignable, yet the Bundle is never rebuilt, so values
     * assigned here after construction are not sent.
     */
    var attributes = VideoDownloadedEventAttributes()

    init {
        // This assignment only gives the property a value before params replaces it further down
        // in init.
        eventParams = Bundle()
        eventName = "video_downloaded"
        attributes = videoDownloadedEventAttributes
        val params = Bundle()
        params.putString("entityID", attributes.entityId)
        params.putString("productID", attributes.productId)
        params.putString("screen", attributes.screen)
        params.putString("clickText", attributes.clickText)
        params.putString("productType", attributes.productType)
        params.putString("entityName", attributes.entityName)
        params.putString("productName", attributes.productName)
        eventParams = params
    }

    companion object
}
