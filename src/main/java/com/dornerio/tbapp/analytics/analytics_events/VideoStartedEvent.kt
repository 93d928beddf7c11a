/*
 * Describes a video start for WebEngage, Mixpanel and FB, but not Firebase. It keeps no Bundle of
 * its own: toBundle defers to the base class. getAttributes builds a fresh map of nine video
 * fields on each call, and the WebEngage and Mixpanel getters return that map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes

class VideoStartedEvent(private val attributes: VideoStartAttributes, private val eventName: String? = null) : AnalyticsEvent() {

    override fun getAttributes(): HashMap<Any, Any?>? {
        eventMap = hashMapOf()
        eventMap.apply {
            addAttribute("videoName", attributes.videoName)
            addAttribute("videoID", attributes.videoId)
            addAttribute("videoType", attributes.videoType)
            addAttribute("videoDuration", attributes.videoDuration)
            addAttribute("category", attributes.category)
            addAttribute("target", attributes.target)
            addAttribute("targetID", attributes.targetId)
            addAttribute("screen", attributes.screen)
            addAttribute("module", attributes.module)
        }
        return eventMap as HashMap<Any, Any?>
    }

    /**
     * Only calls the base implementation; it adds nothing to the Bundle.
     */
    override fun toBundle(): Bundle? {
        return super.toBundle()
    }

    override fun getEventName(): String {
        // A null eventName, which is the default, falls back to video_started; any name passed in
        // is used as is.
        return eventName ?: "video_started"
    }

    override fun getWebEngageAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.WEB_ENGAGE,
            Analytics.ServicesName.MIX_PANEL,
            Analytics.ServicesName.FB -> true
            else -> false
        }
    }
}
