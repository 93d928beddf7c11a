/*
 * Envelope for posting a selected goal, whose result data is a plain string.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class PostSelectedGoalResponse (
    val success: Boolean = false,
    val message: String? = "",
    val data: String
)
