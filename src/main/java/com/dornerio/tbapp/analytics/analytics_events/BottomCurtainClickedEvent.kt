/*
 * Builds a Firebase-only analytics event named bottom_curtain_clicked. Its Bundle is filled once,
 * at construction, with seven string fields of the given attributes, and getBundle and
 * getEventName then return that stored state unchanged.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes

class BottomCurtainClickedEvent(attributes: BottomCurtainClickedEventAttributes) :
    AnalyticsEvent() {
    private val attributes = BottomCurtainClickedEventAttributes()
    private var bundle = Bundle()
    private var eventName = "bottom_curtain_clicked"

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when (name) {
            ServicesName.FIREBASE -> true
            else -> false
        }
    }

    /**
     * Inside this block the name attributes resolves to the constructor parameter, not the
     * property, so the Bundle holds the caller's values. The block must stay below the bundle
     * declaration, since initializers run in source order and bundle must exist before apply fills
     * it.
     */
    init {
        bundle.apply {
            putString("goalID", attributes.goalID)
            putString("goalName", attributes.goalName)
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
        }
    }
}
