/*
 * Pairs a goal id with its expiry string and its goal title entries.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalSubData(
    val goalId: String,
    val expiry: String,
    val goalTitle: List<GoalTitleData> = emptyList()
)
