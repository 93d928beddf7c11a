package com.dornerio.tbapp.analytics.analytics_events

/**
 * The garri rex screen event; each field of the attributes is reported as one key.
 */
class GarriRexScreenEvent(attributes: Any?) : AttributesEvent("garri_rex_screen", attributes)
