package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course video event; each field of the attributes is reported as one key.
 */
class CourseVideoEvent(attributes: Any?) : AttributesEvent("course_video", attributes)
