package com.dornerio.tbapp.analytics.analytics_events

/**
 * The banner view event; each field of the attributes is reported as one key.
 */
class BannerViewEvent(attributes: Any?) : AttributesEvent("banner_view", attributes)
