/*
 * Screen view event for WebEngage, MixPanel and Facebook that keeps no Bundle of its own. Its only
 * payload is the description, placed under "screen" by getAttributes. Both the WebEngage and
 * MixPanel getters return that map, which is rebuilt on each call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.DescriptionHolder

class ScreenViewEvent(screenViewEventAttributes: DescriptionHolder) : AnalyticsEvent() {
    private var attributes= DescriptionHolder()
    override fun getBundleForFB(): Bundle? {
        // Defers to the inherited Facebook bundle unchanged.
        return super.getBundleForFB()
    }

    override fun getWebEngageAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *> {
        // A new map on each call, holding the single "screen" key.
        map = HashMap()
        addAttribute("screen", attributes?.description)
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // Firebase is not among the services that track this event.
        return (name == Analytics.ServicesName.WEB_ENGAGE
                || name == Analytics.ServicesName.MIX_PANEL
                || name == Analytics.ServicesName.FB)


    }

    override fun getEventName(): String {
       return "screen_view"
    }

    init {
        attributes = screenViewEventAttributes
    }
}
