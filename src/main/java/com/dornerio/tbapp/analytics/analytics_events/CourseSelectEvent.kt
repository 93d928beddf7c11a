package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course select event; each field of the attributes is reported as one key.
 */
class CourseSelectEvent(attributes: Any?) : AttributesEvent("course_select", attributes)
