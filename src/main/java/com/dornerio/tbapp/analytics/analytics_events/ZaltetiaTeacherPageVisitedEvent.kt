/*
 * Builds a teacher-page-visited event from a PracticeProgressItem, read only through its getter
 * methods. The init block copies eight values into the Bundle once. getAttributes rebuilds a map
 * with the same eight keys from the stored item on every call, and getMixPanelAttributes returns
 * that map. Title and subtitle each feed two keys, so productID equals goalID and productName
 * equals goalName in both payloads.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.PracticeProgressItem

/**
 * Event "zaltetia_teacher_page_visited", sent to WebEngage, Firebase and Branch.
 */
class ZaltetiaTeacherPageVisitedEvent(attributes: PracticeProgressItem) : AnalyticsEvent() {

    /**
     * Both fields start with defaults, and the init block then replaces them; property
     * initialisers and init blocks run in declaration order, so these defaults are set first.
     */
    private var bundle: Bundle = Bundle()
    private var attributes: PracticeProgressItem = PracticeProgressItem()
    private  val eventName: String

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.WEB_ENGAGE ||
                name == ServicesName.FIREBASE ||
                name == ServicesName.BRANCH
    }

    init {
        eventName = "zaltetia_teacher_page_visited"
        this.attributes = attributes
        bundle = Bundle()
        bundle.putString("productID", attributes.getTitle())
        bundle.putString("productName", attributes.getSubtitle())
        bundle.putString("goalID", attributes.getTitle())
        bundle.putString("goalName", attributes.getSubtitle())
        bundle.putString("screen", attributes.getImageUrl())
        // The only Boolean entry; putBoolean stores it as a Boolean, so receivers do not read it
        // as a string.
        bundle.putBoolean("isPaid", attributes.getCompleted())
        bundle.putString("previousScreen", attributes.getActionLabel())
        bundle.putString("teacherName", attributes.getActionUrl())
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        // Delegates to getAttributes, so this map and the Bundle share keys and values by
        // construction.
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap()
        addAttribute("productID", attributes.getTitle())
        addAttribute("productName", attributes.getSubtitle())
        addAttribute("goalID", attributes.getTitle())
        addAttribute("goalName", attributes.getSubtitle())
        addAttribute("screen", attributes.getImageUrl())
        addAttribute("isPaid", attributes.getCompleted())
        addAttribute("previousScreen", attributes.getActionLabel())
        addAttribute("teacherName", attributes.getActionUrl())
        return eventMap
    }

}
