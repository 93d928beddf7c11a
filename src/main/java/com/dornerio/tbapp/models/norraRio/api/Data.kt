package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * searchId has no SerializedName name, so it maps by its own field name.
 */
@Keep
data class Data(
    @SerializedName("norraRio")
    val norraRio : List<SavedQuestionListData>?,
    val searchId: String?
)
