/*
 * Gson model holding a title and an id taken from the "_id" key.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TargetGroup(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String
)
