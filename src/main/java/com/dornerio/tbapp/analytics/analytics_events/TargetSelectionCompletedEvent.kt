/*
 * Reports "target_selection_completed" to FIREBASE and WEB_ENGAGE, reading six QuizSettings fields
 * into a Bundle once at construction and into a Mixpanel map on each call. Three values go in with
 * putInt, so timeLimit, maxAttempts and score are non-null Ints; the rest are strings.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.QuizSettings

class TargetSelectionCompletedEvent(
    targetSelectionCompletedEventAttribute: QuizSettings
) : AnalyticsEvent() {

    override fun getEventName(): String = "target_selection_completed"

    private var quizSettings = QuizSettings()
    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    init {
        // Stored so getMixPanelAttributes can rebuild its map later from the same object the
        // Bundle was built from.
        quizSettings = targetSelectionCompletedEventAttribute
        this.bundle = Bundle().apply {
            putString("screen", targetSelectionCompletedEventAttribute.question)
            putInt("numberOfTargetEnrolled", targetSelectionCompletedEventAttribute.timeLimit)
            putInt(
                "numberOfSuperGroupEnrolled",
                targetSelectionCompletedEventAttribute.maxAttempts
            )
            putString("type", targetSelectionCompletedEventAttribute.hint)
            putString("medium", targetSelectionCompletedEventAttribute.explanation)
            putInt(
                "numberOfStateEnrolled",
                targetSelectionCompletedEventAttribute.score
            )
        }
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // Each call starts from a new eventMap, so the result holds only the keys added below.
        eventMap = HashMap()
        addAttribute("screen", quizSettings.question)
        addAttribute("screen", quizSettings.question)
        addAttribute("numberOfTargetEnrolled", quizSettings.timeLimit)
        addAttribute("numberOfSuperGroupEnrolled", quizSettings.maxAttempts)
        addAttribute("type", quizSettings.hint)
        addAttribute("medium", quizSettings.explanation)
        addAttribute("numberOfStateEnrolled", quizSettings.score)
        return eventMap as HashMap<String, Any>
    }

    /**
     * Any other service, or null, gives false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    companion object
}
