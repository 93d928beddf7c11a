package com.dornerio.tbapp.analytics.analytics_events

/**
 * The search lesson event; each field of the attributes is reported as one key.
 */
class SearchLessonEvent(attributes: Any?) : AttributesEvent("search_lesson", attributes)
