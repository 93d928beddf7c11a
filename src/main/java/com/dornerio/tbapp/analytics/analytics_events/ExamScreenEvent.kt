package com.dornerio.tbapp.analytics.analytics_events

/**
 * The exam screen event; each field of the attributes is reported as one key.
 */
class ExamScreenEvent(attributes: Any?) : AttributesEvent("exam_screen", attributes)
