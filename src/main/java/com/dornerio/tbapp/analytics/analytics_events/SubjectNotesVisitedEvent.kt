package com.dornerio.tbapp.analytics.analytics_events

/**
 * The subject notes visited event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class SubjectNotesVisitedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "subject_notes_visited", attributes)
