package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course time spent event; each field of the attributes is reported as one key.
 */
class CourseTimeSpentEvent(attributes: Any?) : AttributesEvent("course_time_spent", attributes)
