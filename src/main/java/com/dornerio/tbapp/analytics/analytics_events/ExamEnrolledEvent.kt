package com.dornerio.tbapp.analytics.analytics_events

/**
 * The exam enrolled event; each field of the attributes is reported as one key.
 */
class ExamEnrolledEvent(attributes: Any?) : AttributesEvent("exam_enrolled", attributes)
