package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia course visited event; each field of the attributes is reported as one key.
 */
class ZalteTiaCourseVisitedEvent(attributes: Any?) : AttributesEvent("zalte_tia_course_visited", attributes)
