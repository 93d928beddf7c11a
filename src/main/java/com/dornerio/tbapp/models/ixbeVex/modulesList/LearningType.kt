package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A learning type (or course) an entity belongs to: id and name. */
@Keep
data class LearningType(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
