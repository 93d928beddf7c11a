package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to the curriculum download event. */
@Keep
data class DownloadCurriculumPostEventResponse(
    @SerializedName("success")
    val success: Boolean
)
