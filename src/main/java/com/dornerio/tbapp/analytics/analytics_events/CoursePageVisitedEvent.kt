package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course page visited event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class CoursePageVisitedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "course_page_visited", attributes)
