/*
 * Records a brochure download from a BrandPlanInfo. The init block builds a Bundle once, holding
 * brandName and sourceScreen. getMixPanelAttributes and getAttributes each build a five-entry map
 * from the stored attributes by identical steps, so a key change in one must be repeated in the
 * other. The Bundle uses its own keys and is not derived from either map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.BrandPlanInfo

/**
 * Event "zaltetia_brochure_downloaded", sent to Firebase, WebEngage and Branch.
 */
class ZaltetiaBrochureDownloadedEvent(eventAttributres: BrandPlanInfo) :
    AnalyticsEvent() {

    private var attributes: BrandPlanInfo
    private var bundle: Bundle
    private val eventName: String

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE ||
                name == ServicesName.WEB_ENGAGE ||
                name == ServicesName.BRANCH
    }

    init {
        eventName = "zaltetia_brochure_downloaded"
        attributes = BrandPlanInfo()
        bundle = Bundle()
        attributes = eventAttributres
        val bundle = Bundle()
        bundle.putString("category", eventAttributres.brandName)
        bundle.putString("screen", eventAttributres.sourceScreen)
        this.bundle = bundle
    }

    /**
     * Each call resets the inherited eventMap, so calling this and then getAttributes gives two
     * separate maps with equal contents.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        eventMap = HashMap()
        addAttribute("productID", attributes.planCode)
        addAttribute("productName", attributes.planType)
        addAttribute("screen", attributes.sourceScreen)
        addAttribute("goalID", attributes.planName)
        addAttribute("goalName", attributes.productId)
        return eventMap as HashMap<String, Any>
    }

    /**
     * Returns the inherited field itself, so a later call to either map method replaces what
     * eventMap points to without changing a map already returned.
     */
    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap()
        addAttribute("productID", attributes.planCode)
        addAttribute("productName", attributes.planType)
        addAttribute("screen", attributes.sourceScreen)
        addAttribute("goalID", attributes.planName)
        addAttribute("goalName", attributes.productId)
        return eventMap
    }
}
