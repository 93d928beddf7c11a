package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * This class holds attributes for goals bottom curtain closed event
 */
@Keep
data class BottomCurtainClosedEventAttributes(
        var goalID: String ="",
        var goalName: String ="",
        var productID: String ="",
        var productName: String = "",
        var type: String = "",
        var screen: String = ""
)
