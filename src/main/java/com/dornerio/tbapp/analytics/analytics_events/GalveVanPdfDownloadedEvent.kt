package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes

/**
 * This class is used to log the event "study_pdf_downloaded", or the given event name if one is passed
 */
class GalveVanPdfDownloadedEvent(
    galveVanPdfDownloadedEventAttributes: GalveVanPdfDownloadedEventAttributes,
    private val eventName: String?
) : AnalyticsEvent() {

    /**
     * This block runs before the bundle property below is initialised; the attributes object it
     * builds is discarded.
     */
    init {
        GalveVanPdfDownloadedEventAttributes()
    }

    private var bundle: Bundle = Bundle()

    /**
     * Only Firebase receives this event; other services skip it.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    /**
     * Runs after the bundle property initialiser, so the value set here is the one getBundle
     * returns.
     */
    init {
        val bundle = Bundle()
        bundle.putString("label", galveVanPdfDownloadedEventAttributes.label)
        bundle.putString("screen", galveVanPdfDownloadedEventAttributes.screen)
        bundle.putString("clickText", galveVanPdfDownloadedEventAttributes.clickText)

        bundle.putString("target", galveVanPdfDownloadedEventAttributes.target)
        bundle.putString("entityName", galveVanPdfDownloadedEventAttributes.entityName)
        bundle.putString("entityID", galveVanPdfDownloadedEventAttributes.entityId)
        bundle.putString("type", galveVanPdfDownloadedEventAttributes.type)

        this.bundle = bundle
    }

    /**
     * Method use to get Bundle of firebase
     */
    override fun getBundle(): Bundle {
        return this.bundle
    }

    /**
     * Method use to get Event name
     */
    override fun getEventName(): String {
        // A null eventName falls back to "study_pdf_downloaded"; an empty string is used as given.
        return this.eventName ?: "study_pdf_downloaded"
    }

    companion object
}
