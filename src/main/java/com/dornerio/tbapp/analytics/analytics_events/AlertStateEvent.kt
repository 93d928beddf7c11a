package com.dornerio.tbapp.analytics.analytics_events

/**
 * The alert state event (an alert shown with its message and button text); each field of the
 * attributes is reported as one key.
 */
class AlertStateEvent(attributes: Any?) : AttributesEvent("alert_state", attributes)
