package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia lesson clicked event; each field of the attributes is reported as one key.
 */
class ZalteTiaLessonClickedEvent(attributes: Any?) : AttributesEvent("zalte_tia_lesson_clicked", attributes)
