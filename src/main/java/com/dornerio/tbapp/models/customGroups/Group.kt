/*
 * One group as Gson reads it: the _id key becomes id, timestamps stay plain strings, and classes
 * lists its Classe entries.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

/**
 * superGroups is typed Any?, so any JSON shape, or null, fits it.
 */
data class Group(
    @SerializedName("classes")
    val classes: List<Classe>,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isHidden")
    val isHidden: Boolean,
    @SerializedName("stage")
    val stage: String,
    @SerializedName("superGroups")
    val superGroups: Any?,
    @SerializedName("title")
    val title: String,
    @SerializedName("updatedOn")
    val updatedOn: String
)
