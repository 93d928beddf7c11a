/*
 * Wraps the PromotionState held in a GoalPromotionStateResponse's data field.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalPromotionStateData(
    val promotionState: PromotionState
)
