package com.dornerio.tbapp.analytics.analytics_events

/**
 * The add to wishlist event; each field of the attributes is reported as one key.
 */
class AddToWishlistEvent(attributes: Any?) : AttributesEvent("add_to_wishlist", attributes)
