package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van progress event; each field of the attributes is reported as one key.
 */
class GalveVanProgressEvent(attributes: Any?) : AttributesEvent("galve_van_progress", attributes)
