/*
 * Gson model of a target group: its "_id" as id and title, both nullable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetGroup(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
