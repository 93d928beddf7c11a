/*
 * Gson maps "data" into Data, where a present followerInfo means the student follows the educator.
 */
package com.dornerio.tbapp.models.tb_super.faculty.follow.status

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the FacultyFollowStatusResponse call. */
@Keep
data class FacultyFollowStatusResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * followerInfo is null when the key is absent, meaning no follow.
     */
    @Keep
    data class Data(
        @SerializedName("followerInfo")
        val followerInfo: FollowerInfo?
    )
}
