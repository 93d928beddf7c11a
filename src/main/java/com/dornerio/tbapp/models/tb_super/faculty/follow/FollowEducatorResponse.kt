package com.dornerio.tbapp.models.tb_super.faculty.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the FollowEducatorResponse call. */
@Keep
data class FollowEducatorResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
