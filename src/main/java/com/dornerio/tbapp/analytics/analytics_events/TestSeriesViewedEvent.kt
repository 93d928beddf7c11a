package com.dornerio.tbapp.analytics.analytics_events

/**
 * The test series viewed event; each field of the attributes is reported as one key.
 */
class TestSeriesViewedEvent(attributes: Any?) : AttributesEvent("test_series_viewed", attributes)
