package com.dornerio.tbapp.analytics.analytics_events

/**
 * The live test banner event; each field of the attributes is reported as one key.
 */
class LiveTestBannerEvent(attributes: Any?) : AttributesEvent("live_test_banner", attributes)
