package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van click event; each field of the attributes is reported as one key.
 */
class GalveVanClickEvent(attributes: Any?) : AttributesEvent("galve_van_click", attributes)
