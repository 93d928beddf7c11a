/*
 * Plain mutable record of a rated module's id, type, name, module and screen.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class RateEventAttributes(
    var moduleId: String = "",
    var moduleType: String = "",
    var moduleName: String = "",
    var module: String = "",
    var screen: String = "",
)
