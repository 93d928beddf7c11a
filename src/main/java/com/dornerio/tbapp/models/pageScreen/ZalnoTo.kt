package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The happy-students section of the passes page: the students shown in its carousel. */
@Keep
data class ZalnoTo(
    @SerializedName("studentList")
    val studentList: List<HappyStudent?>?
)
