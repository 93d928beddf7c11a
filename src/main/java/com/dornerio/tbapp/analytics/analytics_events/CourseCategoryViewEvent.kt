package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course category view event; each field of the attributes is reported as one key.
 */
class CourseCategoryViewEvent(attributes: Any?) : AttributesEvent("course_category_view", attributes)
