/*
 * Describes activity on a zaltetia individual page for Firebase and WebEngage. Attributes come
 * directly or from an AnalyticsEventBuilder through the secondary constructor. init stores them
 * and copies product ID, product name, screen and category into a Bundle. getAttributes, which
 * getMixPanelAttributes reuses, rebuilds a map with the same four keys on every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import app.analytics.attributes.AnalyticsEventBuilder
import eventattributes.SuperCoachingIndividualPageActivityEventAttributes

class ZalteTiaIndividualPageActivityEvent
    (zalteTiaIndividualPageActivityEventAttributes: SuperCoachingIndividualPageActivityEventAttributes) : AnalyticsEvent() {

    // Readable from outside but set only inside the class, by init.
    var eventAttributes = SuperCoachingIndividualPageActivityEventAttributes()
        private set
    private var bundle = Bundle()
    private val eventName = "zaltetia_individual_page_activity"

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    // Same map as getAttributes, cast to nullable types for the MixPanel path.
    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *>? {
        map = HashMap()
        this.addAttribute("productID", this.eventAttributes.productId)
        this.addAttribute("productName", this.eventAttributes.productName)
        this.addAttribute("screen", this.eventAttributes.screen)
        this.addAttribute("category", this.eventAttributes.category)
        return map
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when (name) {
            ServicesName.FIREBASE -> true
            ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    init {
        eventAttributes = zalteTiaIndividualPageActivityEventAttributes
        val map = Bundle()
        map.apply {
            this.putString("productID", eventAttributes.productId)
            this.putString("productName", eventAttributes.productName)
            this.putString("screen", eventAttributes.screen)
            this.putString("category", eventAttributes.category)
        }
        bundle = map
    }

    /** From a test series resume click: the goal as the product, its click source as category. */
    constructor(builder: AnalyticsEventBuilder) : this(
        SuperCoachingIndividualPageActivityEventAttributes().apply {
            // A null goalId or goalName stays null rather than becoming the text null, because of
            // the safe call before toString.
            productId = builder.goalId?.toString()
            productName = builder.goalName?.toString()
            screen = builder.screen
            category = builder.clickSource
        }
    )
}
