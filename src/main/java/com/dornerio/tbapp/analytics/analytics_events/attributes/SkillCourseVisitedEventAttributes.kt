/*
 * Mutable holder for a skill-course visit event; every constructor parameter has a default, so
 * callers may pass any subset by name.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class SkillCourseVisitedEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var target: String = "",
    var superGroupId: String = "",
    var screen: String = "",
    var category: String = "",
    var productType: String = "",
    var isCostAvailable: String = "",
    var value: Int = -1
)
