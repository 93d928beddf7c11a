package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply with an exam's entities (ExamRepo reads its overview and the server time).
 */
@Keep
data class ExamEntitiesResponse(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("data")
        val examEntitiesData: ExamEntitiesData,
        @SerializedName("success")
        val success: Boolean
)
