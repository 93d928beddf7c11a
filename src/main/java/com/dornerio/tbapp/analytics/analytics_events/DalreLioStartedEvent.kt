package com.dornerio.tbapp.analytics.analytics_events

/**
 * The dalre lio started event; each field of the attributes is reported as one key.
 */
class DalreLioStartedEvent(attributes: Any?) : AttributesEvent("dalre_lio_started", attributes)
