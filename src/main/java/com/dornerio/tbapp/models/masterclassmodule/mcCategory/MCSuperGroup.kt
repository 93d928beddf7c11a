package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A masterclass category (super group): its id, name, how many series it has and whether any is ongoing. */
@Keep
data class MCSuperGroup(
    @SerializedName("_id")
    val id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("hasOngoing")
    val hasOngoing: Boolean
)
