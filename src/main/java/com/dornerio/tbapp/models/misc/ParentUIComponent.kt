/*
 * Model for a component group with its id, type, goal id and two UIComponent lists, where
 * sequencesV2 may be null.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParentUIComponent(
    @SerializedName("_id")
    val id: String,
    val type: String,
    @SerializedName("sequences")
    val componentSequences: List<UIComponent>,
    @SerializedName("sequencesV2")
    val sequencesV2: List<UIComponent>?,
    @SerializedName("goalId")
    val goalId: String
)
