/*
 * Envelope for similar goals; success defaults to false and message to empty.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class SimilarGoalsResponse (
    val success: Boolean = false,
    val message: String? = "",
    val data: SimilarGoalsResponseData
)
