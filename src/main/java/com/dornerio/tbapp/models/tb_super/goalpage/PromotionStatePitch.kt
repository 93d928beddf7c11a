package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** Where a goal promotion is pitched: inside the super subscription and/or the global pass. */
@Keep
data class PromotionStatePitch(
        val availableInSuper: Boolean?,
        val availableInGlobalPass: Boolean?
)
