package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MembersResponse call: the chat members asked for. */
@Keep
data class MembersResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<Member> = emptyList()
)
