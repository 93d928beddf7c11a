package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A scholarship test's detail page: the test and how the scholarship is marketed, with the server time. */
@Keep
data class ScholarshipTestMarketing(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data?
)
