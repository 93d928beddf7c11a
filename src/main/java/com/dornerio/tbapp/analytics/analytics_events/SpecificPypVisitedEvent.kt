/*
 * Records a visit to a specific PYP target for FIREBASE and WEB_ENGAGE. The Bundle and the
 * Mixpanel map both carry the target and a screen label built from it.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics

class SpecificPypVisitedEvent (val targetName: String) : AnalyticsEvent() {

    override fun getEventName(): String = "specific_pyp_visited"

    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        bundle.putString("target", targetName)
        // For targetName "SSC" the screen value is "Main PYP Screen - SSC". getMixPanelAttributes
        // builds the same text separately, so change both together.
        bundle.putString("screen", "Main PYP Screen - $targetName")
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        eventMap = HashMap()
        addAttribute("target", targetName)
        addAttribute("screen", "Main PYP Screen - $targetName")
        return eventMap as HashMap<String, Any>
    }


    override fun isTrackedBy(
        name: Analytics.ServicesName?
    ): Boolean {
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE
    }

}
