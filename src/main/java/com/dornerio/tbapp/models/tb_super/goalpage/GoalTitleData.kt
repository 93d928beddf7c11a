/*
 * Pairs a goal title's text with the language it is written in.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalTitleData(
        val language: String,
        val value: String
)
