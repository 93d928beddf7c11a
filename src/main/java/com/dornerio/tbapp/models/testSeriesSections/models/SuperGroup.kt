/*
 * Gson model pairing an id, read from the "_id" key, with a title.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroup(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String
)
