/*
 * Records the closing of a bottom curtain as an event tracked only by Firebase. The constructor
 * copies six string attributes into one Bundle, and getBundle returns that same Bundle on every
 * call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes

class BottomCurtainClosedEvent(
        attributes: BottomCurtainClosedEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "bottom_curtain_closed"
    /**
     * Declared above init so it exists when init fills it; Kotlin won't compile a use before the
     * initializer.
     */
    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        bundle.putString("goalID", attributes.goalID)
        bundle.putString("goalName", attributes.goalName)
        bundle.putString("productID", attributes.productID)
        bundle.putString("productName", attributes.productName)
        bundle.putString("type", attributes.type)
        bundle.putString("screen", attributes.screen)

    }

    override fun isTrackedBy(
            name: Analytics.ServicesName?
    ): Boolean {
        // A null service name compares unequal here, so it returns false.
        return name == Analytics.ServicesName.FIREBASE
    }

}
