package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chat member (student or admin) as the members call returns it: id, name and picture. */
@Keep
data class Member(
    @SerializedName("_id")
    val id: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null
)
