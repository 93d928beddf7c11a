/*
 * Sends a PypPdf language-change event tracked by ServicesName.FIREBASE and
 * ServicesName.WEB_ENGAGE. The same six CourseTeacherInfo fields go out under the same six keys in
 * two forms: a Bundle built once in the init block, and a map that getMixPanelAttributes rebuilds
 * from the stored attributes on each call. When a key or source field changes in one form, the
 * other must be changed to match.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.CourseTeacherInfo

class PypPdfLanguageChangedEvent(pypPdfLanguageChangedEventAttributes: CourseTeacherInfo) :
        AnalyticsEvent() {

    private var attributes: CourseTeacherInfo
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
                name == ServicesName.WEB_ENGAGE
    }

    init {
        eventName = "pyp_pdf_language_changed"
        attributes = CourseTeacherInfo()
        bundle = Bundle()
        attributes = pypPdfLanguageChangedEventAttributes
        // Filled as a local and assigned to the field last; the empty Bundle made just above is
        // dropped.
        val bundle = Bundle()
        bundle.putString("screen", pypPdfLanguageChangedEventAttributes.teacherId)
        bundle.putString("entityID", pypPdfLanguageChangedEventAttributes.courseId)
        bundle.putString("entityName", pypPdfLanguageChangedEventAttributes.courseTitle)
        bundle.putString("language", pypPdfLanguageChangedEventAttributes.endDate)
        bundle.putString("label", pypPdfLanguageChangedEventAttributes.startDate)
        bundle.putString("target", pypPdfLanguageChangedEventAttributes.teacherName)
        this.bundle = bundle
    }

    /**
     * Reads the attributes field, not the constructor argument, but after init both name the same
     * object, so the map and the Bundle carry identical values.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        eventMap = HashMap()
        addAttribute("screen", attributes.teacherId)
        addAttribute("entityID", attributes.courseId)
        addAttribute("entityName", attributes.courseTitle)
        addAttribute("language", attributes.endDate)
        addAttribute("label", attributes.startDate)
        addAttribute("target", attributes.teacherName)
        return eventMap as HashMap<String, Any>

    }
}
