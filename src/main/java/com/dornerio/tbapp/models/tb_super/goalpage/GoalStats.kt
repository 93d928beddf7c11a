/*
 * Holds a goal's student count and popularity, each zero unless given.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalStats(
    val studentCount: Int = 0,
    val popularity: Int = 0
)
