/*
 * Reports a funnel step under a name chosen by the caller, to Firebase and WebEngage. The init
 * block fills a Bundle once with sixteen values, keeping booleans and longs in their own types.
 * getAttributes puts the same sixteen keys into a fresh map on each call. Both take the student id
 * from AppPreferences rather than from the attributes.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

class PrinoVexFunnelEvent(val attributes : PrinoVexFunnelAttributes, private val eventNameText : String) : AnalyticsEvent() {

    private var bundle = Bundle()

    override fun getEventName(): String = eventNameText

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<Any, Any?> {
        eventMap = hashMapOf()
        eventMap.apply {
            // The user id is read again on each call, so it can differ from the studentID the
            // Bundle captured if the stored user changed after the event was built.
            addAttribute("studentID", AppPreferences.getUserId())
            addAttribute("videoID", attributes.videoId)
            addAttribute("questionID", attributes.questionId)
            addAttribute("questionType", attributes.questionType)
            addAttribute("theme", attributes.theme)
            addAttribute("networkType", attributes.networkType)
            addAttribute("network", attributes.network)
            addAttribute("isVPN", attributes.isVPN)
            addAttribute("isUserInGoLivePhase", attributes.isUserInGoLivePhase)
            addAttribute("errorMessage", attributes.errorMessage)
            addAttribute("publishTime", attributes.publishTime)
            addAttribute("userTime", attributes.userTime)
            addAttribute("isUnderPublishPeriod", attributes.isUnderPublishPeriod)
            addAttribute("shownFirstTime", attributes.shownFirstTime)
            addAttribute("isPollManual", attributes.isPollManual)
            addAttribute("pollingMethod", attributes.pollingMethod)
        }
        return eventMap as HashMap<Any, Any?>
    }

    override fun getBundle(): Bundle = bundle

    /**
     * Only Firebase and WebEngage return true; any other name, or null, gives false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    init {
        bundle.apply {
            putString("studentID", AppPreferences.getUserId())
            putString("videoID", attributes.videoId)
            putString("questionID", attributes.questionId)
            putString("questionType", attributes.questionType)
            putString("theme", attributes.theme)
            putString("networkType", attributes.networkType)
            putString("network", attributes.network)
            // Booleans are stored with putBoolean, so they keep their type in the Bundle rather
            // than becoming text.
            putBoolean("isVPN", attributes.isVPN)
            putBoolean("isUserInGoLivePhase", attributes.isUserInGoLivePhase)
            putString("errorMessage", attributes.errorMessage)
            // publishTime and userTime are stored with putLong, so a reader must fetch them with
            // getLong; getString on these keys would return null.
            putLong("publishTime", attributes.publishTime)
            putLong("userTime", attributes.userTime)
            putBoolean("isUnderPublishPeriod", attributes.isUnderPublishPeriod)
            putBoolean("shownFirstTime", attributes.shownFirstTime)
            putBoolean("isPollManual", attributes.isPollManual)
            putString("pollingMethod", attributes.pollingMethod)
        }
    }
}
