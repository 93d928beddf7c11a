package com.dornerio.tbapp.analytics.analytics_events

/**
 * The target enroll event; each field of the attributes is reported as one key.
 */
class TargetEnrollEvent(attributes: Any?) : AttributesEvent("target_enroll", attributes)
