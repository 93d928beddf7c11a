package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van started event; each field of the attributes is reported as one key.
 */
class GalveVanStartedEvent(attributes: Any?) : AttributesEvent("galve_van_started", attributes)
