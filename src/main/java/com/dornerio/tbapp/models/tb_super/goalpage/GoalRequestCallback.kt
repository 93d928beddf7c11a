/*
 * Groups a goal's id, name and logo URL with currUrl, currName and pdfId.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalRequestCallback(
    var goalId: String,
    var goalName: String,
    var currUrl: String,
    var currName: String,
    var goalLogoUrl: String,
    var pdfId: String,
)
