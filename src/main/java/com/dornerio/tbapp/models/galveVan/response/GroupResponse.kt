package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GroupResponse call. */
@Keep
data class GroupResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("groups")
    val groups: List<Group>? = null
)
