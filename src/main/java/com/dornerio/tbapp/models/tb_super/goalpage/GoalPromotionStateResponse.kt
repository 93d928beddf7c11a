/*
 * Response envelope with a success flag defaulting to false, an optional message and required
 * promotion data.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalPromotionStateResponse(
    val success: Boolean = false,
    val message: String? = "",
    val data: GoalPromotionStateData
)
