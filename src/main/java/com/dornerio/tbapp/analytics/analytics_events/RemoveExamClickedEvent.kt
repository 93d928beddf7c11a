package com.dornerio.tbapp.analytics.analytics_events

/**
 * The remove exam clicked event; each field of the attributes is reported as one key.
 */
class RemoveExamClickedEvent(attributes: Any?) : AttributesEvent("remove_exam_clicked", attributes)
