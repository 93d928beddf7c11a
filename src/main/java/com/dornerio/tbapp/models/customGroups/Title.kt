/*
 * One title string tagged with its language, read from the language and value keys.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("language")
    val language: String,
    @SerializedName("value")
    val value: String
)
