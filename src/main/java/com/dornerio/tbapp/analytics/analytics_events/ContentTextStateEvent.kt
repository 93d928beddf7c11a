package com.dornerio.tbapp.analytics.analytics_events

/**
 * The content text state event; each field of the attributes is reported as one key.
 */
class ContentTextStateEvent(attributes: Any?) : AttributesEvent("content_text_state", attributes)
