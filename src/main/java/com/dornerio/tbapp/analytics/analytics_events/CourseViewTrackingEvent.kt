package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course view tracking event; each field of the attributes is reported as one key.
 */
class CourseViewTrackingEvent(attributes: Any?) : AttributesEvent("course_view_tracking", attributes)
