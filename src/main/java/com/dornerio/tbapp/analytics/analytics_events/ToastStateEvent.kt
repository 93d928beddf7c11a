package com.dornerio.tbapp.analytics.analytics_events

/**
 * The toast state event; each field of the attributes is reported as one key.
 */
class ToastStateEvent(attributes: Any?) : AttributesEvent("toast_state", attributes)
