package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The mock test figure of the passes page. The count is a string, as the server sends it. */
@Keep
data class MockTests(
    @SerializedName("count")
    val count: String?,
    @SerializedName("title")
    val title: String?
)
