package com.dornerio.tbapp.analytics.analytics_events

/**
 * The link card event; each field of the attributes is reported as one key.
 */
class LinkCardEvent(attributes: Any?) : AttributesEvent("link_card", attributes)
