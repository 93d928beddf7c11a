package com.dornerio.tbapp.models.examPages.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exam's info page ("page-info"): the target, its info and its child pages. */
@Keep
data class ExamUpdateAndInfoResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ExamUpdateAndInfoData,
    @SerializedName("success")
    val success: Boolean
)
