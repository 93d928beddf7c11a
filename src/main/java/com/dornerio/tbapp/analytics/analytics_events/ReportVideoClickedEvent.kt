/*
 * Defines the "report_video_clicked" event, tracked by WEB_ENGAGE, MIX_PANEL and FB, which builds
 * no Bundle itself: toBundle defers to the base class. The Firebase, WebEngage and Mixpanel
 * attribute getters all return the same two-entry map that getAttributes builds from the stored
 * UpiPayeeState.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.UpiPayeeState

class ReportVideoClickedEvent(
    reportVideoClickedEventAttributes: UpiPayeeState
):AnalyticsEvent() {

    private var upiAttributes : UpiPayeeState = UpiPayeeState()

    init {
        upiAttributes = reportVideoClickedEventAttributes
    }


    override fun toBundle(): Bundle {
        return super.toBundle()
    }

    override fun getEventName() = "report_video_clicked"

    override fun getFirebaseAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getWebEngageAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }


    /**
     * Builds a new map on each call, putting upiId under module_id and payeeName under course_id.
     */
    override fun getAttributes(): HashMap<*,*> {
        eventMap = HashMap()
        addAttribute("module_id", upiAttributes.upiId)
        addAttribute("course_id", upiAttributes.payeeName)

        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean =
            name == Analytics.ServicesName.WEB_ENGAGE
                    || name == Analytics.ServicesName.MIX_PANEL
                    || name == Analytics.ServicesName.FB

    companion object
}
