package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course page visited event; the caller names the event, and each field of the attributes is reported as
 * one key.
 */
class CoursePageVisitedEvent(eventName: String?, attributes: Any?) : AttributesEvent(eventName ?: "course_page_visited", attributes)
