package com.dornerio.tbapp.analytics.analytics_events

/**
 * The live test share event; each field of the attributes is reported as one key.
 */
class LiveTestShareEvent(attributes: Any?) : AttributesEvent("live_test_share", attributes)
