/*
 * Describes a promotion: its pitch, a popup flag, validity bounds kept as strings, and optional
 * component states.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class PromotionState(
        val pitch: PromotionStatePitch,
        val showPopup: Boolean,
        val validFrom: String,
        val validTill: String,
        val componentState: List<ComponentStateItems>?
)
