package com.dornerio.tbapp.models.tb_super.courses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Data
import com.google.gson.annotations.SerializedName

/** Server reply with a goal's courses under the given tags (and course languages). */
@Keep
data class AllClassesByTagIdsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
)
