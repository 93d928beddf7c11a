/*
 * Response model that wraps a group payload with a success flag and a server time string.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudyGroup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.galveVan.response.GroupResponse

@Keep
data class GetPelleNexGroupResponse(
    @SerializedName("success")
    var success: Boolean = true,
    @SerializedName("data")
    var data: GroupResponse,
    @SerializedName("curTime")
    var curTime: String = "",
)
