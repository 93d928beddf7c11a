package com.dornerio.tbapp.analytics.analytics_events

/**
 * The all courses event; each field of the attributes is reported as one key.
 */
class AllCoursesEvent(attributes: Any?) : AttributesEvent("all_courses", attributes)
