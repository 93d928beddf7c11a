package com.dornerio.tbapp.models.tb_super.faculty.follow.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a follow request: the educator and the student following. */
@Keep
data class FollowRequestModel(
    @SerializedName("educatorId")
    val educatorId: String,
    @SerializedName("sid")
    val sid: String?
)
