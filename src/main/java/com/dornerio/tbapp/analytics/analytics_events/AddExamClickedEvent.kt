package com.dornerio.tbapp.analytics.analytics_events

/**
 * The add exam clicked event; each field of the attributes is reported as one key.
 */
class AddExamClickedEvent(attributes: Any?) : AttributesEvent("add_exam_clicked", attributes)
