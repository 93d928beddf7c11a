package app.course.binding

import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.AttributesEvent

/**
 * Analytics events that their callers build under the names of these bindings.
 */

/** The ZalteTia page visits named by the caller; each field of the attributes is one key. */
fun PurchasedModuleItemBaseBinding(eventName: String, attributes: Any?): AnalyticsEvent =
    AttributesEvent(eventName, attributes)

/** Feedback on a doubt (its id, entity type, images, direction); each field of the state is one key. */
fun QuizResultItemBaseBinding(viewState: Any?): AnalyticsEvent = AttributesEvent("doubt_feedback", viewState)
