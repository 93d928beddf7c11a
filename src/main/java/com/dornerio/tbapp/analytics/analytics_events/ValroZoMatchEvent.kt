package com.dornerio.tbapp.analytics.analytics_events

/**
 * The valro zo match event; each field of the attributes is reported as one key.
 */
class ValroZoMatchEvent(attributes: Any?) : AttributesEvent("valro_zo_match", attributes)
