package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the entity saved (bookmarked) event.
 */
data class EntitySavedEventAttributes(
    var entityId: String = "",
    var entityType: String = "",
    var source: String = "",
    var item_name: String = "",
    var element: String = "",
    var entitySection: String = "",
    var editVision: String = ""
)
