/*
 * Builds a live-class watched-later selection event tracked only for ServicesName.FIREBASE, with a
 * name the caller can choose. Eight string attributes are copied into a Bundle once in the init
 * block. getBundle returns that Bundle, and getEventName returns the constructor name or a
 * default.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassWatchedLaterEventAttributes

class SelectLiveClassWatchedLaterEvent(selectLiveClassWatchedLaterEventAttributes: SelectLiveClassWatchedLaterEventAttributes, private val eventName: String?) :
        AnalyticsEvent() {

    private var bundle: Bundle

    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * A null name falls back to the default: SelectLiveClassWatchedLaterEvent(attrs, null) reports
     * "select_live_class_watched_later", while any non-null string is used as given.
     */
    override fun getEventName(): String {
        return eventName ?: "select_live_class_watched_later"
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    init {
        var attributes = SelectLiveClassWatchedLaterEventAttributes()
        bundle = Bundle()

        attributes = selectLiveClassWatchedLaterEventAttributes
        // Built as a local and assigned to the field at the end, replacing the empty Bundle made
        // above.
        val bundle = Bundle()
        bundle.putString("productID", attributes.productID)
        bundle.putString("entityID", attributes.entityID)
        bundle.putString("screen", attributes.screen)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("target", attributes.target)
        bundle.putString("productName", attributes.productName)
        bundle.putString("entityName", attributes.entityName)
        bundle.putString("type", attributes.type)
        this.bundle = bundle

    }
}
