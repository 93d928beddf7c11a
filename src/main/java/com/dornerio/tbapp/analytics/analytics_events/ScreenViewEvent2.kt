package com.dornerio.tbapp.analytics.analytics_events

/**
 * The screen view event2 event; each field of the attributes is reported as one key.
 */
class ScreenViewEvent2(attributes: Any?) : AttributesEvent("screen_view_event2", attributes)
