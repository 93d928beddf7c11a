package com.dornerio.tbapp.analytics.analytics_events

import analytics.attributes.CourseSection

/**
 * The add to wishlist event; each field of the course section is reported as one key, and Branch
 * reads the section itself as [attributes].
 */
class AddToWishlistEvent(private val section: CourseSection) : AttributesEvent("add_to_wishlist", section) {

    @get:JvmName("getWishlistSection")
    val attributes: CourseSection
        get() = section
}
