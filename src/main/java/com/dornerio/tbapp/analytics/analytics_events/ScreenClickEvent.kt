package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.AddressState
import eventmodels.ExploreActivityItem

/**
 * This class is used to log a click event under the given event name
 */
class ScreenClickEvent(attributes: AddressState, eName: String) : AnalyticsEvent() {

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    /**
     * Method use to get firebase bundle
     */
    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * Declared after isTrackedBy and getBundle but assigned in init, which always runs before
     * either can be called.
     */
    private var bundle: Bundle
    private val eventName: String

    /**
     * Initializing Bundle
     */
    init {
        bundle = Bundle()
        eventName = eName

        // The local bundle shadows the property until it is assigned below, so the one created
        // above is replaced.
        val bundle = Bundle()
        // Bundle keys differ from the attribute names: address goes under "category", city under
        // "screen", zipCode under "clickText".
        bundle.putString("category", attributes.address)
        bundle.putString("screen", attributes.city)
        bundle.putString("clickText", attributes.zipCode)

        this.bundle = bundle
    }

    /**
     * Method used to get Event name
     */
    override fun getEventName(): String {
        return eventName
    }

    /**
     * The same event from an explore item (the educator page's form): its event goes under
     * "category", its screen under "screen" and its action under "clickText".
     */
    constructor(attributes: ExploreActivityItem, eName: String) : this(
        AddressState().apply {
            address = attributes.event?.toString() ?: ""
            city = attributes.screen ?: ""
            zipCode = attributes.action?.toString() ?: ""
        },
        eName
    )

    companion object
}
