/*
 * Holds the overall cut-off block and two flags: admin notified and sectional cut-offs absent.
 */
package com.dornerio.tbapp.models.dailyQuiz.model

data class CutOffs(
    val isAdminNotified: Boolean,
    val isSectionalCutOffsAbsent: Boolean,
    val overAll: OverAll
)
