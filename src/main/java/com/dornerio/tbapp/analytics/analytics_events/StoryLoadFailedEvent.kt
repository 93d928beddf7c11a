/*
 * Builds a Firebase-only story_load_failed event whose Bundle is filled once in a property
 * initializer from the BannerContent argument, placing its subtitle under screen and its title
 * under error; getBundle returns that same Bundle each time.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.BannerContent
import com.dornerio.tbapp.analytics.Analytics

class StoryLoadFailedEvent (
    storyLoadFailedEventAttributes: BannerContent
    ) : AnalyticsEvent() {

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    private val eventBundle = Bundle().apply {
        putString(SCREEN, storyLoadFailedEventAttributes.subtitle)
        putString(ERROR, storyLoadFailedEventAttributes.title)
    }

    override fun getEventName(): String = EVENT_NAME

    companion object {
        const val EVENT_NAME = "story_load_failed"
        const val SCREEN = "screen"
        const val ERROR = "error"
    }
}
