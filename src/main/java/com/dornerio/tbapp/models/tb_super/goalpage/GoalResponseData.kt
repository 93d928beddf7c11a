/*
 * Carries the single Goal inside the data field of GoalResponse.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalResponseData(
    val goal: Goal
)
