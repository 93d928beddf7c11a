package com.dornerio.tbapp.analytics.analytics_events

/**
 * The lesson clicked event; each field of the attributes is reported as one key.
 */
class LessonClickedEvent(attributes: Any?) : AttributesEvent("lesson_clicked", attributes)
