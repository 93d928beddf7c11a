package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course enrolled event; each field of the attributes is reported as one key.
 */
class CourseEnrolledEvent(attributes: Any?) : AttributesEvent("course_enrolled", attributes)
