package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zaltetia notes read event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class ZaltetiaNotesReadEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "zaltetia_notes_read", attributes)
