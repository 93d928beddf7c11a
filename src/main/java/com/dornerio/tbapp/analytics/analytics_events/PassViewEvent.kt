package com.dornerio.tbapp.analytics.analytics_events

/**
 * The pass view event; each field of the attributes is reported as one key.
 */
class PassViewEvent(attributes: Any?) : AttributesEvent("pass_view", attributes)
