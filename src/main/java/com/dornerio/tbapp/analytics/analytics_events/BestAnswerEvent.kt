package com.dornerio.tbapp.analytics.analytics_events

/**
 * The best answer event; each field of the attributes is reported as one key.
 */
class BestAnswerEvent(attributes: Any?) : AttributesEvent("best_answer", attributes)
