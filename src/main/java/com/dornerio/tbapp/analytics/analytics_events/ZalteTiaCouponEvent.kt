package com.dornerio.tbapp.analytics.analytics_events

/**
 * A coupon was applied on a goal's page; each field of the attributes is reported as one key.
 */
class ZalteTiaCouponEvent(attributes: Any?) : AttributesEvent("zaltetia_coupon_applied", attributes)
