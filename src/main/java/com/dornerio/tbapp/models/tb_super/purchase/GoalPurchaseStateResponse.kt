/*
 * Server reply with the student's unfinished goal purchase, its success flag and message.
 */
package com.dornerio.tbapp.models.tb_super.purchase

import androidx.annotation.Keep

@Keep
data class GoalPurchaseStateResponse(
    val success: Boolean = false,
    val message: String? = "",
    val data: GoalPurchaseStateData
)
