/*
 * Builds a Firebase-only notes_downloaded event whose Bundle is filled once, in init, with nine
 * string fields taken straight from the constructor argument. getBundle then returns it as is.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes

class NotesDownloadedEvent(notesDownloadedEventsAttributes: NotesDownloadedEventsAttributes) : AnalyticsEvent() {
    private val attributes = NotesDownloadedEventsAttributes()
    private var bundle = Bundle()
    private val eventName = "notes_downloaded"

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    init {
        // A local Bundle is filled and then swapped in, so bundle only ever points at a complete
        // set of fields.
        val map = Bundle()
        map.apply {
            // Keys put ID in capitals, as entityID and productID, though the source fields end in
            // Id; readers of the Bundle must use these exact spellings.
            putString("entityID", notesDownloadedEventsAttributes.entityId)
            putString("productID", notesDownloadedEventsAttributes.productId)
            putString("type", notesDownloadedEventsAttributes.type)
            putString("productType", notesDownloadedEventsAttributes.productType)
            putString("screen", notesDownloadedEventsAttributes.screen)
            putString("clickText", notesDownloadedEventsAttributes.clickText)
            putString("target", notesDownloadedEventsAttributes.target)
            putString("productName", notesDownloadedEventsAttributes.productName)
            putString("entityName", notesDownloadedEventsAttributes.entityName)
        }
        bundle = map
    }
}
