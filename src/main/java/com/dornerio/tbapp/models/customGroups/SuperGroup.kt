/*
 * Maps the _id key to id and holds the title as Title entries.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class SuperGroup(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: List<Title>
)
