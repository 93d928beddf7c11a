package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject an educator teaches. */
@Keep
data class FacultySubject(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null
)
