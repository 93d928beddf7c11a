package com.dornerio.tbapp.analytics.analytics_events

/**
 * The content text event; each field of the attributes is reported as one key.
 */
class ContentTextEvent(attributes: Any?) : AttributesEvent("content_text", attributes)
