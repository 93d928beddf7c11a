package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course visited event; each field of the attributes is reported as one key.
 */
class CourseVisitedEvent(attributes: Any?) : AttributesEvent("course_visited", attributes)
