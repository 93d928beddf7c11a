/*
 * Records applied pyp filters for Firebase and WebEngage. Attributes come either directly or from
 * a UrlParts through the secondary constructor, which fills an attributes object and hands it to
 * the primary one. init then copies five fields into the Bundle, while getMixPanelAttributes
 * rebuilds a separate map under partly different keys on each call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.UrlParts
import eventattributes.PypFiltersAppliedEventAttributes

class PypFiltersAppliedEvent(
    pypFiltersAppliedEventAttributes: PypFiltersAppliedEventAttributes

) : AnalyticsEvent() {
    private var attributes = PypFiltersAppliedEventAttributes()
    private var bundle = Bundle()
    private val eventName = "pyp_filters_applied"

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Keys differ from the Bundle: type is sent as module and category as list, and targetID
     * appears only here. For example, a UrlParts host ends up in the Bundle as category and in
     * this map as list.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
        eventMap = HashMap()
        this.addAttribute("screen", attributes.screen)
        this.addAttribute("module", attributes.type)
        this.addAttribute("list", attributes.category)
        this.addAttribute("isTestAvailable", attributes.isTestAvailable)
        this.addAttribute("target", attributes.target)
        this.addAttribute("targetID", attributes.targetId)
        return eventMap as HashMap<String, Any>
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when(name) {
            ServicesName.FIREBASE -> true
            ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    init {
        attributes = pypFiltersAppliedEventAttributes
        val map = Bundle()
        map.apply {
            this.putString("screen", attributes.screen)
            this.putString("type", attributes.type)
            this.putString("category", attributes.category)
            // isTestAvailable is stored as an Int, so a UrlParts with port 1 yields 1 under this
            // key.
            this.putInt("isTestAvailable", attributes.isTestAvailable)
            this.putString("target", attributes.target)
        }
        bundle = map
    }

    /**
     * The target screen's form: the filter (path) is the type, the screen name (fragment) the
     * screen, the target's name (query) and id (scheme) the target, the list (host) the category,
     * and port 1 or 0 whether tests are available.
     */
    constructor(params: UrlParts) : this(PypFiltersAppliedEventAttributes().apply {
        type = params.path
        screen = params.fragment
        target = params.query
        targetId = params.scheme
        category = params.host
        isTestAvailable = params.port
    })
}
