package com.dornerio.tbapp.analytics.analytics_events

/**
 * The doubt topic event; each field of the attributes is reported as one key.
 */
class DoubtTopicEvent(attributes: Any?) : AttributesEvent("doubt_topic", attributes)
