package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PracticeCardContent

/**
 * Sent to Firebase and Branch; the Bundle and getAttributes share the same eight keys.
 */
class SelectDemoStartedEvent(selectDemoStartedEventAttributes: PracticeCardContent) : AnalyticsEvent(){

    private var attributes = PracticeCardContent()
    private var bundle = Bundle()

    init {
        // Assigned before the Bundle is built, and read later by getAttributes.
        attributes = selectDemoStartedEventAttributes
            bundle.apply {
                // The key here is "entityId" with lowercase d, unlike the "entityID" key used by
                // the other events.
                putString("entityId", selectDemoStartedEventAttributes.description)
                putString("entityName", selectDemoStartedEventAttributes.imageUrl)
                putString("productID", selectDemoStartedEventAttributes.title)
                putString("productName", selectDemoStartedEventAttributes.subtitle)
                putString("screen", selectDemoStartedEventAttributes.footer)
                putString("type", selectDemoStartedEventAttributes.actionUrl)
                putString("clickText", selectDemoStartedEventAttributes.badge)
                putString("target", selectDemoStartedEventAttributes.caption)
            }
    }


    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * Built anew on each call from the stored attributes, not from the Bundle.
     */
    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        map.apply {
            addAttribute("entityId", attributes.description)
            addAttribute("entityName", attributes.imageUrl)
            addAttribute("productID", attributes.title)
            addAttribute("productName", attributes.subtitle)
            addAttribute("screen", attributes.footer)
            addAttribute("type", attributes.actionUrl)
            addAttribute("clickText", attributes.badge)
            addAttribute("target", attributes.caption)
        }
        return map
    }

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
