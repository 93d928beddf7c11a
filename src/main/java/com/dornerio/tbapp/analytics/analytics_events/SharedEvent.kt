/*
 * Turns a ProductAttributesState, imported here as SharedAttributes, into a Firebase-only "shared"
 * event whose Bundle is built once in init.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ProductAttributesState as SharedAttributes

class SharedEvent(attribute: SharedAttributes) : AnalyticsEvent() {
    private var params: Bundle

    override fun getBundle(): Bundle {
        return params
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    override fun getEventName(): String {
        return event_name
    }

    companion object {
        private const val event_name = "shared"
    }

    init {
        val attributes = SharedAttributes()
        params = Bundle()
        val bundle = Bundle()
        // Keys follow the event's own scheme rather than the source names: brand goes to entityID,
        // sku to type, category to screen, size to category, color to clickText, material to
        // entityName and weight to label.
        bundle.putString("entityID", attribute.brand)
        bundle.putString("type", attribute.sku)
        bundle.putString("screen", attribute.category)
        bundle.putString("category", attribute.size)
        bundle.putString("clickText", attribute.color)
        bundle.putString("entityName", attribute.material)
        bundle.putString("label", attribute.weight)
        params = bundle
    }
}
