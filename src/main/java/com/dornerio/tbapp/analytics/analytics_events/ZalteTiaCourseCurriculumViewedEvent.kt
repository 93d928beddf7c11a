package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia course curriculum viewed event; each field of the attributes is reported as one key.
 */
class ZalteTiaCourseCurriculumViewedEvent(attributes: Any?) : AttributesEvent("zalte_tia_course_curriculum_viewed", attributes)
