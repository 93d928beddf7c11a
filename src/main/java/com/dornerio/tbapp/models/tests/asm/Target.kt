/*
 * Gson model of a target: its "_id" as id and its title, both nullable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
