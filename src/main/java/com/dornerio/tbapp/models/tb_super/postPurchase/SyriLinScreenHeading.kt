/*
 * Mutable heading state whose title accepts any type; the call to action starts hidden, with badge
 * 0.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep

@Keep
data class SyriLinScreenHeading(
    var title: Any,
    var cta: Int = 0,
    var isCtaVisible: Boolean = false,
    var goalId: String = "",
    var goalTitle: String = "",
    var badgeNumber: Int = 0,
)
