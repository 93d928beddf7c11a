/*
 * Wraps a lesson selection, start or resume event whose name the caller supplies. One set of
 * attributes feeds two outputs built the same way: a Bundle filled once in init, and a HashMap
 * rebuilt on every getAttributes call, which getMixPanelAttributes also returns. In both, the
 * screen goes through ScreenNameResolver together with the event name, and the pitched product
 * fields are added only when present. Firebase always tracks the event; WebEngage tracks it only
 * when firebaseEnabled was passed as true.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import eventattributes.SelectLessonStartedResumedEventAttributes
import screenname.ScreenNameResolver

class SelectLessonStartedResumedEvent(
    private val selectLessonStartedResumedEventAttributes: SelectLessonStartedResumedEventAttributes,
    private val eventName: String,
    private val firebaseEnabled : Boolean = false
) : AnalyticsEvent() {
    private var bundle = Bundle()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Returns the same map that getAttributes builds, cast to nullable types, so both paths see
     * identical keys.
     */
    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *>? {
        map = HashMap()
        this.addAttribute("entityID", selectLessonStartedResumedEventAttributes.entityId)
        this.addAttribute("productID", selectLessonStartedResumedEventAttributes.productId)
        this.addAttribute("screen", ScreenNameResolver.getScreenName(eventName,selectLessonStartedResumedEventAttributes.screen))
        this.addAttribute("productName", selectLessonStartedResumedEventAttributes.productName)
        this.addAttribute("target", selectLessonStartedResumedEventAttributes.target)
        this.addAttribute("entityName", selectLessonStartedResumedEventAttributes.entityName)
        this.addAttribute("clickText", selectLessonStartedResumedEventAttributes.clickText)
        this.addAttribute("type", selectLessonStartedResumedEventAttributes.type)
        // pitchedProductID and pitchedProductName are left out entirely when null rather than sent
        // with a null value, so consumers must treat these keys as optional.
        selectLessonStartedResumedEventAttributes.pitchedProductId?.let {
            this.addAttribute("pitchedProductID", it)
        }

        selectLessonStartedResumedEventAttributes.pitchedProductName?.let {
            this.addAttribute("pitchedProductName", it)
        }
        return map
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return when (name) {
            ServicesName.FIREBASE -> true
            // firebaseEnabled defaults to false, so WebEngage sees this event only when the caller
            // opts in.
            ServicesName.WEB_ENGAGE -> firebaseEnabled
            else -> false
        }
    }

    init {
        val map = Bundle()
        map.apply { 
            this.putString("entityID", selectLessonStartedResumedEventAttributes.entityId)
            this.putString("productID", selectLessonStartedResumedEventAttributes.productId)
            // The resolved screen must match the one in getAttributes; both calls pass the same
            // event name and raw screen.
            this.putString("screen", ScreenNameResolver.getScreenName(eventName,selectLessonStartedResumedEventAttributes.screen))
            this.putString("productName", selectLessonStartedResumedEventAttributes.productName)
            this.putString("target", selectLessonStartedResumedEventAttributes.target)
            this.putString("entityName", selectLessonStartedResumedEventAttributes.entityName)
            this.putString("clickText", selectLessonStartedResumedEventAttributes.clickText)
            this.putString("type", selectLessonStartedResumedEventAttributes.type)

            selectLessonStartedResumedEventAttributes.pitchedProductId?.let {
                this.putString("pitchedProductID", it)
            }

            selectLessonStartedResumedEventAttributes.pitchedProductName?.let {
                this.putString("pitchedProductName", it)
            }
        }
        bundle = map
    }
}
