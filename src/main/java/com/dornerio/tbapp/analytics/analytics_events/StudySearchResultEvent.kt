package com.dornerio.tbapp.analytics.analytics_events

/**
 * The study search result event; each field of the attributes is reported as one key.
 */
class StudySearchResultEvent(attributes: Any?) : AttributesEvent("study_search_result", attributes)
