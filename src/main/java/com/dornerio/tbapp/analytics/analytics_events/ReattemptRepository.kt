package com.dornerio.tbapp.analytics.analytics_events

/**
 * The reattempt repository event; each field of the attributes is reported as one key.
 */
class ReattemptRepository(attributes: Any?) : AttributesEvent("reattempt_repository", attributes)
