/*
 * Turns a practice card's content into a "select_demo_started" event for Firebase and Branch. The
 * card's eight getters fill both a bundle, written once in init, and the map that getAttributes
 * rebuilds on each call, under the same eight keys in the same order. Because init replaces
 * attributes with the constructor argument, both outputs read the same card.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PracticeCardContent

class SelectDemoStartedEvent(selectDemoStartedEventAttributes: PracticeCardContent) : AnalyticsEvent(){

    private var attributes = PracticeCardContent()
    private var bundle = Bundle()

    /**
     * The assignment to attributes must stay here, since getAttributes reads the field later while
     * the bundle reads the parameter directly.
     */
    init {
        attributes = selectDemoStartedEventAttributes
            bundle.apply {
                putString("entityId", selectDemoStartedEventAttributes.getDescription())
                putString("entityName", selectDemoStartedEventAttributes.getImageUrl())
                putString("productID", selectDemoStartedEventAttributes.getTitle())
                putString("productName", selectDemoStartedEventAttributes.getSubtitle())
                putString("screen", selectDemoStartedEventAttributes.getFooter())
                putString("type", selectDemoStartedEventAttributes.getActionUrl())
                putString("clickText", selectDemoStartedEventAttributes.getBadge())
                putString("target", selectDemoStartedEventAttributes.getCaption())
            }
    }


    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getAttributes(): HashMap<*, *> {
        // Each call resets the inherited map, so its contents reflect the card's getter values at
        // the time of the call.
        map = HashMap()
        map.apply {
            addAttribute("entityId", attributes.getDescription())
            addAttribute("entityName", attributes.getImageUrl())
            addAttribute("productID", attributes.getTitle())
            addAttribute("productName", attributes.getSubtitle())
            addAttribute("screen", attributes.getFooter())
            addAttribute("type", attributes.getActionUrl())
            addAttribute("clickText", attributes.getBadge())
            addAttribute("target", attributes.getCaption())
        }
        return map
    }

    /**
     * Null and every other service return false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.BRANCH -> true
            else-> false
        }
    }

    override fun getEventName(): String {
        return "select_demo_started"
    }
}
