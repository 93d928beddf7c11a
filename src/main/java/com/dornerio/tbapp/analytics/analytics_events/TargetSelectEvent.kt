package com.dornerio.tbapp.analytics.analytics_events

/**
 * The target select event; each field of the attributes is reported as one key.
 */
class TargetSelectEvent(attributes: Any?) : AttributesEvent("target_select", attributes)
