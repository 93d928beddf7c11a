package com.dornerio.tbapp.analytics.analytics_events

/**
 * The clicked event; each field of the attributes is reported as one key.
 */
class ClickedEvent(attributes: Any?) : AttributesEvent("clicked", attributes)
