package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CytaNoQuestionsResponses call. */
@Keep
data class CytaNoQuestionsResponses(
    @SerializedName("success")
    val success: Boolean? = null
)
