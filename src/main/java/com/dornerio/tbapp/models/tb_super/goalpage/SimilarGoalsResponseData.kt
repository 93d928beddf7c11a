/*
 * Holds the list of similar goals, which may be null.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class SimilarGoalsResponseData(
    val goals: List<Goal>?
)
