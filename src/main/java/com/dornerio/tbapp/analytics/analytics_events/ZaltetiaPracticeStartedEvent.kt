/*
 * Reports a practice start to Firebase, and also to WebEngage when a custom name is given. The
 * attributes feed a Bundle built once in init and a map rebuilt on each getAttributes call, which
 * getMixPanelAttributes returns as well. Both outputs carry the same six keys.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes

class ZaltetiaPracticeStartedEvent(
     private val zaltetiaPracticeStartedEventAttributes: ZaltetiaPracticeStartedEventAttributes, private val customEventName : String?
) : AnalyticsEvent() {
   private var bundle = Bundle()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
         // With customEventName null, the default zaltetia_practice_started is used; when a custom
         // name is given, that name is sent instead.
         return customEventName ?: "zaltetia_practice_started"

    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *>? {
        map = HashMap()
        this.addAttribute("entityID", this.zaltetiaPracticeStartedEventAttributes.entityId)
        this.addAttribute("type", this.zaltetiaPracticeStartedEventAttributes.type)
        this.addAttribute("screen", this.zaltetiaPracticeStartedEventAttributes.screen)
        this.addAttribute("clickText", this.zaltetiaPracticeStartedEventAttributes.clickText)
        this.addAttribute("entityName", this.zaltetiaPracticeStartedEventAttributes.entityName)
        // The key is spelled lable to match the attribute field and the Bundle; both outputs must
        // keep the same spelling.
        this.addAttribute("lable", this.zaltetiaPracticeStartedEventAttributes.lable)
        return map
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when (name) {
            ServicesName.FIREBASE -> true
            // Ties WebEngage tracking to the name: a null customEventName keeps the event
            // Firebase-only, and any non-null name adds WebEngage.
            ServicesName.WEB_ENGAGE -> customEventName != null
            else -> false
        }
    }

    init {
        val map = Bundle()
        map.apply {
            // Inside apply, this is the Bundle, so the labeled this@ZaltetiaPracticeStartedEvent
            // is needed to reach the event's attributes property.
            putString("entityID", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.entityId)
            putString("type", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.type)
            putString("screen", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.screen)
            putString("clickText", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.clickText)
            putString("entityName", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.entityName)
            putString("lable", this@ZaltetiaPracticeStartedEvent.zaltetiaPracticeStartedEventAttributes.lable)
        }
        bundle = map
    }
}
