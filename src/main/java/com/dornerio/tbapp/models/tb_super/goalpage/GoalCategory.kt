/*
 * Goal category with nullable id, title and logo, where id defaults to empty.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalCategory(
    val id: String? = "",
    val title: String? = null,
    val logo: String? = null
)
