package com.dornerio.tbapp.analytics.analytics_events

/**
 * The banner tap event; each field of the attributes is reported as one key.
 */
class BannerTapEvent(attributes: Any?) : AttributesEvent("banner_tap", attributes)
