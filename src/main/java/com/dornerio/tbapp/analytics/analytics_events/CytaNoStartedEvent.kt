package com.dornerio.tbapp.analytics.analytics_events

/**
 * The cyta no started event; each field of the attributes is reported as one key.
 */
class CytaNoStartedEvent(attributes: Any?) : AttributesEvent("cyta_no_started", attributes)
