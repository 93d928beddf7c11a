package com.dornerio.tbapp.analytics.analytics_events

/**
 * The session started event; each field of the attributes is reported as one key.
 */
class SessionStartedEvent(attributes: Any?) : AttributesEvent("session_started", attributes)
