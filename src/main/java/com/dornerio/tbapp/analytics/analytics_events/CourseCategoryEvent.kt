package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course category event; each field of the attributes is reported as one key.
 */
class CourseCategoryEvent(attributes: Any?) : AttributesEvent("course_category", attributes)
