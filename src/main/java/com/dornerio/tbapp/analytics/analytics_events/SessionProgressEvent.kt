package com.dornerio.tbapp.analytics.analytics_events

/**
 * The session progress event; each field of the attributes is reported as one key.
 */
class SessionProgressEvent(attributes: Any?) : AttributesEvent("session_progress", attributes)
