/*
 * Builds a "video_download_error_event" tracked only by FIREBASE, copying a MessageState's
 * recipient, sender and message into the entityID, productName and error entries of its Bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.MessageState

class VideoDownloadErrorEvent(
    videoDownloadErrorEventAttributes: MessageState
):AnalyticsEvent(){

    override fun getEventName(): String = "video_download_error_event"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    init {
        val attributes = MessageState()

        // Replaces the empty Bundle from the property initializer, which runs first because it is
        // declared earlier; null fields stay as null values.
        this.bundle = Bundle().apply {
            putString("entityID",videoDownloadErrorEventAttributes.recipient)
            putString("productName",videoDownloadErrorEventAttributes.sender)
            putString("error",videoDownloadErrorEventAttributes.message)
        }
    }

    companion object
}
