/*
 * Builds a Firebase-only event whose bundle carries one value, the text of the given holder, under
 * the screen key. The bundle is filled once in the init block, and getBundle returns it unchanged.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.TextValueHolder
import com.dornerio.tbapp.analytics.Analytics

class CaFeedPopupImpressionEvent(bradeLorPopupImpressionAttributes: TextValueHolder) : AnalyticsEvent() {

    var holder = TextValueHolder()
        private set
    private val eventName: String = EVENT_NAME
    private var eventBundle = Bundle()



    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    override fun getBundle(): Bundle? {
        return eventBundle
    }

    override fun getEventName(): String? {
        return eventName
    }

    /**
     * Runs after the property initializers above, so it replaces the default holder and empty
     * bundle; placed above them, those defaults would overwrite its work.
     */
    init {
        this.holder = bradeLorPopupImpressionAttributes
        eventBundle = Bundle().also {
            it.putString(SCREEN, holder.text)
        }
    }

  companion object {
        const val EVENT_NAME = "ca_feed_popup_impression"
      const val SCREEN = "screen"
    }
}
