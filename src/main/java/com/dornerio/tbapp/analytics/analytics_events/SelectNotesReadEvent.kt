package com.dornerio.tbapp.analytics.analytics_events

/**
 * The select notes read event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class SelectNotesReadEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "select_notes_read", attributes)
