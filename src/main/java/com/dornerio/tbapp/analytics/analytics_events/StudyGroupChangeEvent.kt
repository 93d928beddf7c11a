package com.dornerio.tbapp.analytics.analytics_events

/**
 * The study group change event; each field of the attributes is reported as one key.
 */
class StudyGroupChangeEvent(attributes: Any?) : AttributesEvent("study_group_change", attributes)
