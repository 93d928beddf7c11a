/*
 * Groups goals under one category, where both may be null, with a recommended flag and an
 * isCollapsed flag that starts true.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalsByCategory(
    @SerializedName("category")
    val goalCategory: GoalCategory?,
    val goals: List<Goal>?,
    val isRecommended: Boolean,
    var isCollapsed: Boolean = true
)
