/*
 * Wraps a single goals-by-category group in its own object.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalsCategoryWrapper(
        val goalsByCategory: GoalsByCategory
)
