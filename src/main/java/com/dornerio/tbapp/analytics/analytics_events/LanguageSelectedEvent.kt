package com.dornerio.tbapp.analytics.analytics_events

/**
 * The language selected event; each field of the attributes is reported as one key.
 */
class LanguageSelectedEvent(attributes: Any?) : AttributesEvent("language_selected", attributes)
