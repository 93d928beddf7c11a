package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course details click event; each field of the attributes is reported as one key.
 */
class CourseDetailsClickEvent(attributes: Any?) : AttributesEvent("course_details_click", attributes)
