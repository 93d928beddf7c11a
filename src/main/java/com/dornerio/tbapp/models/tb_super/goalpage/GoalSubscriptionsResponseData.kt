/*
 * Holds a goal-subscriptions payload: goal properties, read from the JSON key goalProperties, plus
 * a list of subscriptions.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalSubscriptionsResponseData(
        @SerializedName("goalProperties")
        val goalMetaProperties: GoalMetaProperties,
        val subscriptions: List<AlnoLia>
)
