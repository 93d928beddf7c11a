package com.dornerio.tbapp.analytics.analytics_events

/**
 * The study search empty event; each field of the attributes is reported as one key.
 */
class StudySearchEmptyEvent(attributes: Any?) : AttributesEvent("study_search_empty", attributes)
