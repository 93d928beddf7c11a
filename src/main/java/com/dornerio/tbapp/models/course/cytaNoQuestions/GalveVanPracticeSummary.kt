package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GalveVanPracticeSummary call. */
@Keep
data class GalveVanPracticeSummary(
    @SerializedName("success")
    val success: Boolean? = null
)
