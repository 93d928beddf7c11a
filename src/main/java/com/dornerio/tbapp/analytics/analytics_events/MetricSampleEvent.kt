package com.dornerio.tbapp.analytics.analytics_events

/**
 * The metric sample event; each field of the attributes is reported as one key.
 */
class MetricSampleEvent(attributes: Any?) : AttributesEvent("metric_sample", attributes)
